/*
 * Wraps a ShimmerFrameLayout root that has no children to look up, so bind only checks for null
 * and casts.
 */
package binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding {
    private final ShimmerFrameLayout rootView;

    private ShimmerBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new ShimmerBinding((ShimmerFrameLayout) rootView);
    }
}
