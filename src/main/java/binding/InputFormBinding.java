/*
 * Wraps a layout whose root is a ScrollView and exposes its button, dropdown, text input, two
 * input layouts, two guidelines and label as public final fields. Either inflate overload builds
 * R.layout.input_form and hands the new root to bind. bind looks up each required child by id and
 * builds the holder only when all eight are found. Callers keep the instance and read the fields
 * directly, and getRoot returns the view to place on screen.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import br.com.selledor.cubetimer.R;

public final class InputFormBinding {
    /**
     * Kept private and reached through getRoot, so the root's static type stays ScrollView rather
     * than View.
     */
    private final ScrollView root;
    public final Button button;
    public final AutoCompleteTextView dropdown;
    public final TextInputEditText textInput;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final TextInputLayout inputLayout;
    public final TextInputLayout inputLayoutSecond;
    public final TextView textView;

    private InputFormBinding(ScrollView root, Button button, AutoCompleteTextView dropdown, TextInputEditText textInput, Guideline guidelineStart, Guideline guidelineEnd, TextInputLayout inputLayout, TextInputLayout inputLayoutSecond, TextView textView) {
        this.root = root;
        this.button = button;
        this.dropdown = dropdown;
        this.textInput = textInput;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.inputLayout = inputLayout;
        this.inputLayoutSecond = inputLayoutSecond;
        this.textView = textView;
    }

    /**
     * Looks up the children in a fixed order, searching under rootView with findChildViewById, and
     * the first miss leaves the nested checks. Because id is reassigned before every lookup, it
     * still holds the failing id at the throw: if the dropdown is absent, the message names
     * R.id.dropdown, not the button's id. The cast to ScrollView runs only after every child is
     * found, and it fails if the root has another type.
     */
    public static InputFormBinding bind(View rootView) {
        int id = R.id.formButton;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.dropdown;
            AutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
            if (dropdown != null) {
                id = R.id.textInput;
                TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
                if (textInput != null) {
                    id = R.id.guidelineStart;
                    Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                    if (guidelineStart != null) {
                        id = R.id.guidelineEnd;
                        Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineEnd != null) {
                            id = R.id.inputLayout;
                            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                            if (inputLayout != null) {
                                id = R.id.inputLayoutSecond;
                                TextInputLayout inputLayoutSecond = ViewBindings.findChildViewById(rootView, id);
                                if (inputLayoutSecond != null) {
                                    id = R.id.labelText;
                                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        return new InputFormBinding((ScrollView) rootView, button, dropdown, textInput, guidelineStart, guidelineEnd, inputLayout, inputLayoutSecond, textView);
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

    public static InputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflated view itself comes back rather than the
     * parent, while parent can still supply layout parameters. The view is then added by hand when
     * asked. With attachToParent true, a null parent fails at addView.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return this.root;
    }
}
