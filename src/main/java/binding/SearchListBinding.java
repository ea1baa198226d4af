/*
 * Binds a search list layout, an AutoCompleteTextView and a RecyclerView in a LinearLayoutCompat
 * root. There is no inflate method, so instances come only from bind on a view that already
 * exists, as FrameErrorBinding does for its content child.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
    private final LinearLayoutCompat rootView;

    public final AutoCompleteTextView input;

    public final RecyclerView list;

    private SearchListBinding(LinearLayoutCompat rootView, AutoCompleteTextView input,
            RecyclerView list) {
        this.rootView = rootView;
        this.input = input;
        this.list = list;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static SearchListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The field is named input, but the view id is searchInput. ChartFormBinding's input
            // field looks up a different id, input.
            id = R.id.searchInput;
            AutoCompleteTextView input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat, or the cast throws.
            return new SearchListBinding((LinearLayoutCompat) rootView, input, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
