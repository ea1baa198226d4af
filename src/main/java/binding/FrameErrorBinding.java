/*
 * Binds the frame_error layout, whose root frame holds a content area, an ErrorView and a shimmer
 * placeholder. The content and shimmer children are bound in turn through SearchListBinding and
 * ShimmerBinding. This binding therefore holds those two nested bindings rather than their raw
 * views.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer._new.component.widget.ErrorView;

public final class FrameErrorBinding {
    private final FrameLayout rootView;

    /**
     * Nested binding for the content child; its own input and list are reached through it.
     */
    public final SearchListBinding content;

    public final ErrorView errorView;

    public final ShimmerBinding shimmer;

    private FrameErrorBinding(
            FrameLayout rootView,
            SearchListBinding content,
            ErrorView errorView,
            ShimmerBinding shimmer
    ) {
        this.rootView = rootView;
        this.content = content;
        this.errorView = errorView;
        this.shimmer = shimmer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameErrorBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // The nested layout is bound right after it is found. A missing searchInput or list
            // inside content therefore throws from SearchListBinding.bind before errorView and
            // shimmer are checked.
            SearchListBinding binding_content = SearchListBinding.bind(content);
            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.shimmer;
            View shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            // ShimmerBinding only casts the view, so the shimmer child must be a
            // ShimmerFrameLayout.
            ShimmerBinding binding_shimmer = ShimmerBinding.bind(shimmer);
            return new FrameErrorBinding((FrameLayout) rootView, binding_content, errorView, binding_shimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names whichever of content, errorView or shimmer failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FrameErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
