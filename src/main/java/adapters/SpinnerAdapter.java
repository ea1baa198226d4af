package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import br.com.selledor.cubetimer.R;

/**
 * The items of a drop-down list, on R.layout.list_item rows. Its filter keeps every item, so the
 * text shown in the field never narrows the list.
 */
public final class SpinnerAdapter extends ArrayAdapter<String> {

    private final Filter keepAllFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            return new Filter.FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        }
    };

    public SpinnerAdapter(Context context) {
        super(context, R.layout.list_item);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Filter getFilter() {
        return this.keepAllFilter;
    }

}
