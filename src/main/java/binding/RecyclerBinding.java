/*
 * Wraps a layout whose root view is itself a RecyclerView, so root and recyclerView refer to one
 * object and bind performs no child lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.selledor.cubetimer.R;

public final class RecyclerBinding {
    private final RecyclerView root;
    public final RecyclerView recyclerView;

    private RecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Rejects a null root with a NullPointerException whose message is rootView; a root of any
     * other type fails at the RecyclerView cast.
     */
    public static RecyclerBinding bind(View rootView) {
        if (rootView != null) {
            RecyclerView root = (RecyclerView) rootView;
            return new RecyclerBinding(root, root);
        }
        throw new NullPointerException("rootView");
    }

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.recycler detached, so the RecyclerView itself is returned, and adds it to
     * parent only when asked.
     */
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RecyclerView getRoot() {
        return this.root;
    }
}
