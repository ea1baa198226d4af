/*
 * Binds a ConstraintLayout-rooted options layout holding a button, two guidelines, a radio group
 * with two radio buttons, and four text views. inflate produces R.layout.radio_options and gives
 * the root to bind, which resolves all ten children by id before building the holder. A missing
 * child throws instead of yielding a partly filled binding. Fields are public and final, and
 * getRoot returns the layout for display.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer.R;

public final class RadioOptionsBinding {
    private final ConstraintLayout root;
    public final Button button;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    /**
     * radioFirst and radioSecond are found from the root like every other child, not through
     * radioGroup, so their placement in the layout is not checked here.
     */
    public final RadioButton radioFirst;
    public final RadioGroup radioGroup;
    public final RadioButton radioSecond;
    /**
     * textView1 to textView4 come from R.id.optionsText1 to optionsText4, in that order.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    private RadioOptionsBinding(ConstraintLayout root, Button button, Guideline guidelineStart, Guideline guidelineEnd, RadioButton radioFirst, RadioGroup radioGroup, RadioButton radioSecond, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        this.root = root;
        this.button = button;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.radioFirst = radioFirst;
        this.radioGroup = radioGroup;
        this.radioSecond = radioSecond;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * Searches ten ids in a fixed order: the button, the guidelines, radioFirst, radioGroup,
     * radioSecond, then the four texts. Lookups are nested, so the first null skips all later
     * ones, and id always holds the id just searched. If radioGroup is absent, for example, the
     * throw reports R.id.radioGroup and radioSecond is never looked for. The ConstraintLayout cast
     * is reached only once every lookup has succeeded.
     */
    public static RadioOptionsBinding bind(View rootView) {
        int id = R.id.optionsButton;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart != null) {
                id = R.id.guidelineEnd;
                Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                if (guidelineEnd != null) {
                    id = R.id.radioFirst;
                    RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
                    if (radioFirst != null) {
                        id = R.id.radioGroup;
                        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                        if (radioGroup != null) {
                            id = R.id.radioSecond;
                            RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
                            if (radioSecond != null) {
                                id = R.id.optionsText1;
                                TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                                if (textView1 != null) {
                                    id = R.id.optionsText2;
                                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        id = R.id.optionsText3;
                                        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView3 != null) {
                                            id = R.id.optionsText4;
                                            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                            if (textView4 != null) {
                                                return new RadioOptionsBinding((ConstraintLayout) rootView, button, guidelineStart, guidelineEnd, radioFirst, radioGroup, radioSecond, textView1, textView2, textView3, textView4);
                                            }
                                        }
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
     * Inflates without a parent, so no container layout parameters are applied and nothing is
     * attached.
     */
    public static RadioOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, so the inflater returns the layout root. Attaching
     * is done afterwards with addView, which requires parent to be non-null when attachToParent is
     * true.
     */
    public static RadioOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
