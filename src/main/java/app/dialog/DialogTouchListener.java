/*
 * Decides whether a touch on the dialog's decor view falls outside the content area, shifted by
 * the left and top insets. Touches inside return false, so the view handles them normally. Touches
 * outside are copied, with their action rewritten by API level, and passed to the dialog's own
 * onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogTouchListener implements View.OnTouchListener {

    private final Dialog dialog;

    private final int insetLeft;
    private final int insetTop;
    private final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;

        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);

        // Only the left and top insets shift the box, and the right and bottom edges come from the
        // content size. For example, left 0, insetLeft 24 and width 300 give the range 24 to 324.
        int left = content.getLeft() + insetLeft;
        int right = left + content.getWidth();
        int top = content.getTop() + insetTop;
        int bottom = top + content.getHeight();

        RectF contentRect = new RectF(left, top, right, bottom);
        if (contentRect.contains(event.getX(), event.getY())) {
            return false;
        }

        // The dialog gets a copy, so the caller's event keeps its original action and location.
        MotionEvent copy = MotionEvent.obtain(event);

        // On API 28 and up, only ACTION_UP becomes ACTION_OUTSIDE. Below API 28, the next branch
        // overrides any action with ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            // Move the event beyond the touch slop so the dialog treats it as a touch outside its window
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(copy);
    }
}
