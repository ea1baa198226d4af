package app.competition;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import br.com.selledor.cubetimer.R;

/**
 * The rows use R.layout.list_item. getFilter is overridden so filtering never replaces the adapter's
 * items.
 */
public final class CompetitionArrayAdapter extends ArrayAdapter {

    private final EmptyFilter emptyFilter = new EmptyFilter();

    public CompetitionArrayAdapter(Context context) {
        super(context, R.layout.list_item);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Filter getFilter() {
        return this.emptyFilter;
    }

}
