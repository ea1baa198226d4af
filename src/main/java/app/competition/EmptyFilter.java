/*
 * Filter that returns one shared, empty FilterResults for every constraint and publishes nothing,
 * so filtering never changes adapter contents.
 */
package app.competition;

import android.widget.Filter;

public final class EmptyFilter extends Filter {

    private final Filter.FilterResults emptyResults = new Filter.FilterResults();

    EmptyFilter() {
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        return emptyResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Do nothing
    }

}
