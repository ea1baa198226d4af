/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView: inflate creates
 * R.layout.linear_list and passes it to bind, which finds the list by id and wraps both views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer.R;

public final class LinearListBinding {
    private final LinearLayout root;
    public final RecyclerView recyclerView;

    private LinearListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Throws NullPointerException naming R.id.recyclerView when the list is absent; the
     * LinearLayout cast happens only after the lookup succeeds.
     */
    public static LinearListBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new LinearListBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LinearListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent itself instead of passing attachToParent to the inflater, so the
     * returned root is the inflated view; a null parent with true fails at addView.
     */
    public static LinearListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
