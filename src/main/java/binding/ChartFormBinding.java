/*
 * Holds typed references to the views of the chart_form layout, so callers reach the check box,
 * input field, chart, texts and toolbar without looking each one up. Callers either inflate the
 * layout through inflate, which then calls bind, or pass an already inflated root to bind
 * directly. bind looks up every required child by id and builds the instance only if all of them
 * are present. Otherwise it throws, naming the first missing id. All fields are final, so a
 * binding always reflects the one view tree it was built from.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public final class ChartFormBinding {
    /**
     * The view passed to bind, kept private and exposed through getRoot.
     */
    private final ConstraintLayout rootView;

    public final CheckBox checkBox;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final AutoCompleteTextView input;

    public final TextInputLayout inputLayout;

    public final LineChart chart;

    public final TextView titleText;

    public final TextView subtitleText;

    public final MaterialToolbar toolbar;

    private ChartFormBinding(
            ConstraintLayout rootView,
            CheckBox checkBox,
            Guideline startGuideline,
            Guideline endGuideline,
            AutoCompleteTextView input,
            TextInputLayout inputLayout,
            LineChart chart,
            TextView titleText,
            TextView subtitleText,
            MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.input = input;
        this.inputLayout = inputLayout;
        this.chart = chart;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children in a fixed order and stores each id in id before its lookup. A break
     * out of the labelled block therefore leaves behind the id of the view that was not found. The
     * order decides which name is reported when several views are missing: with both input and
     * chart absent, the message names input.
     */
    public static ChartFormBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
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
            id = R.id.input;
            AutoCompleteTextView input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout. The cast runs only after every child is found,
            // so a wrong root type fails here with ClassCastException rather than with a
            // missing-id error.
            return new ChartFormBinding((ConstraintLayout) rootView, checkBox, startGuideline, endGuideline, input,
                    inputLayout, chart, titleText, subtitleText, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChartFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes inflate return the new root itself, still sized by parent's
        // layout parameters, and bind needs that root. Attaching is then done by hand, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.chart_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
