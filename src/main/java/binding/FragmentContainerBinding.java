/*
 * Wraps the fragment_container layout and gives typed access to its frame, divider and fragment
 * container view after checking that all three exist. inflate builds the tree and passes its root
 * to bind. bind either returns the binding or throws, naming the first id it could not find.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout container;

    public final View divider;

    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(
            ConstraintLayout rootView,
            FrameLayout container,
            View divider,
            FragmentContainerView fragmentContainer
    ) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentContainerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // The field is named divider, but its view carries the containerDivider id, so the
            // layout must keep that id.
            id = R.id.containerDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentContainerBinding((ConstraintLayout) rootView, container, divider, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent: the root gets no parent layout parameters and is not
     * attached, so the caller adds it.
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the layout root that bind expects. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
