/*
 * Binds the guideline_text layout: two guidelines, an image and five text views inside a
 * ConstraintLayout root. bind confirms each required child by id and returns a binding whose
 * fields point at those exact views. inflate builds the tree first and then delegates to bind.
 * Nothing is cached between calls, so each bind produces a fresh instance.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelineTextBinding {
    private final ConstraintLayout rootView;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ImageView image;

    /**
     * The same object that getRoot returns, exposed under a second name.
     */
    public final ConstraintLayout contentLayout;

    public final TextView title;

    public final TextView subtitle;

    public final TextView value;

    public final TextView label;

    public final TextView caption;

    private GuidelineTextBinding(
            ConstraintLayout rootView,
            Guideline startGuideline,
            Guideline endGuideline,
            ImageView image,
            ConstraintLayout contentLayout,
            TextView title,
            TextView subtitle,
            TextView value,
            TextView label,
            TextView caption
    ) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.image = image;
        this.contentLayout = contentLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
        this.caption = caption;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GuidelineTextBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }
            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }
            // The image and text ids carry a guidelineText prefix. The guideline ids are the same
            // startGuideline and endGuideline that ChartFormBinding, HomeBinding and StatsBinding
            // look up.
            id = R.id.guidelineTextImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The content layout is the root itself, so it is taken by casting instead of by
            // lookup, because findChildViewById searches only beneath rootView. The cast runs
            // before the text views are checked, so a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.guidelineTextTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.guidelineTextSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.guidelineTextValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            id = R.id.guidelineTextLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.guidelineTextCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            return new GuidelineTextBinding((ConstraintLayout) rootView, startGuideline, endGuideline, image,
                    contentLayout, title, subtitle, value, label, caption);
        }
        // Reports the first id that failed in the order above. For example, it names
        // guidelineTextTitle when the title and caption are both absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GuidelineTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding by hand keeps the inflated root as the returned view, so bind
        // receives the layout's own root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.guideline_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
