/*
 * Binds a ConstraintLayout-rooted progress layout, exposing a button, two guidelines, a linear
 * progress indicator and four text views as public final fields. inflate builds R.layout.progress
 * and passes the root to bind, which must find all eight children before it constructs the holder.
 * getRoot hands back the layout for display.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import br.com.selledor.cubetimer.R;

public final class ProgressBinding {
    private final ConstraintLayout root;
    public final Button button;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final LinearProgressIndicator progressIndicator;
    /**
     * The four text fields map in order to R.id.progressText1 through progressText4, so textView1
     * holds progressText1, and so on.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    private ProgressBinding(ConstraintLayout root, Button button, Guideline guidelineStart, Guideline guidelineEnd, LinearProgressIndicator progressIndicator, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        this.root = root;
        this.button = button;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.progressIndicator = progressIndicator;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * Each lookup sits inside the previous one's null check, so lookups stop at the first absent
     * child and later ids are never searched. The id variable is overwritten just before each
     * lookup, which makes the exception name the missing view: with progressText3 absent, id
     * equals R.id.progressText3 when the throw runs. The root is cast to ConstraintLayout only on
     * success.
     */
    public static ProgressBinding bind(View rootView) {
        int id = R.id.progressButton;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart != null) {
                id = R.id.guidelineEnd;
                Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                if (guidelineEnd != null) {
                    id = R.id.progressIndicator;
                    LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (progressIndicator != null) {
                        id = R.id.progressText1;
                        TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                        if (textView1 != null) {
                            id = R.id.progressText2;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.progressText3;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = R.id.progressText4;
                                    TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView4 != null) {
                                        return new ProgressBinding((ConstraintLayout) rootView, button, guidelineStart, guidelineEnd, progressIndicator, textView1, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Uses no parent, so the root gets no layout parameters from a container and is never
     * attached.
     */
    public static ProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the inflated view, not parent, is returned for bind. The
     * addView call performs the attach when requested and needs a non-null parent.
     */
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
