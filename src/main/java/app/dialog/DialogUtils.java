/*
 * Reads the four dialog insets from the styled attributes for the given theme attribute and style,
 * falls back to dimension resources, and swaps left and right for right-to-left layout. The
 * returned Rect is meant to feed both insetDrawable and DialogTouchListener, so the drawn
 * background and the touch bounds use the same margins.
 */
package app.dialog;

import app.resources.DimenIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.ThemeEnforcement;

public abstract class DialogUtils {

    public static Rect createInsets(
            Context context,
            int theme,
            int style
    ) {
        TypedArray styledAttributes =
                ThemeEnforcement.i(
                        context,
                        null,
                        ResourceIds.dialogStyleable,
                        theme,
                        style);

        // getDimensionPixelSize returns the DimenIds fallback only when the style does not set
        // this attribute, and the same holds for the other three insets.
        int insetLeft =
                styledAttributes.getDimensionPixelSize(
                        ResourceIds.insetLeftAttr,
                        context.getResources().getDimensionPixelSize(DimenIds.defaultInsetLeft)
                );

        int insetTop = styledAttributes.getDimensionPixelSize(
                ResourceIds.insetTopAttr,
                context.getResources().getDimensionPixelSize(DimenIds.defaultInsetTop)
        );

        int insetRight = styledAttributes.getDimensionPixelSize(
                ResourceIds.insetRightAttr,
                context.getResources().getDimensionPixelSize(DimenIds.defaultInsetRight)
        );

        int insetBottom = styledAttributes.getDimensionPixelSize(
                ResourceIds.insetBottomAttr,
                context.getResources().getDimensionPixelSize(DimenIds.defaultInsetBottom)
        );

        // Recycled only after all four reads, because a recycled TypedArray must not be read
        // again.
        styledAttributes.recycle();

        // Only the horizontal insets depend on direction. For example, left 16 and right 24 become
        // left 24 and right 16, while top and bottom stay unchanged.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int temp = insetLeft;
            //noinspection SuspiciousNameCombination
            insetLeft = insetRight;
            insetRight = temp;
        }

        return new Rect(insetLeft, insetTop, insetRight, insetBottom);
    }

    public static InsetDrawable insetDrawable(
            Drawable drawable,
            Rect insets
    ) {
        return new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
    }

}
