package app.competition;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import res.Layouts;

/**
 * The rows use Layouts.listItem. getFilter is overridden so filtering never replaces the adapter's
 * items.
 */
public final class CompetitionArrayAdapter extends ArrayAdapter {

    private final EmptyFilter emptyFilter = new EmptyFilter();

    public CompetitionArrayAdapter(Context context) {
        super(context, Layouts.listItem);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Filter getFilter() {
        return this.emptyFilter;
    }

}
