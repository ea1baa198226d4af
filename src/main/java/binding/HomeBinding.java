/*
 * Binds the home layout, which holds an action button, three chips, a Group, two guidelines, a
 * HomeTimerView, a toolbar, a divider and many text views in one ConstraintLayout root. inflate
 * creates the view tree and calls bind. bind checks twenty children by id, in the order they are
 * listed, and throws on the first one that is absent. The resulting object is immutable; callers
 * read its public fields.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer._new.component.widget.HomeTimerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

public final class HomeBinding {
    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final Chip chipOne;

    public final Chip chipTwo;

    public final Chip chipThree;

    /**
     * A ConstraintLayout Group is itself a child view, so it must also be found by id. Its
     * visibility applies to the views it references in the layout.
     */
    public final Group group;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    /**
     * The root view under a second name; getRoot and this field return the same object.
     */
    public final ConstraintLayout contentLayout;

    public final TextView title;

    public final TextView subtitle;

    public final TextView label;

    public final TextView value;

    public final TextView caption;

    public final TextView footer;

    public final TextView hint;

    public final TextView status;

    /**
     * The lookup assigns the result to a HomeTimerView. If the view under the timerView id is
     * another class, the assignment throws ClassCastException.
     */
    public final HomeTimerView timerView;

    public final TextView time;

    public final TextView info;

    public final MaterialToolbar toolbar;

    public final View divider;

    /**
     * Private, so instances come only from bind, where every child argument has passed its null
     * check.
     */
    private HomeBinding(
            ConstraintLayout rootView,
            Button actionButton,
            Chip chipOne,
            Chip chipTwo,
            Chip chipThree,
            Group group,
            Guideline startGuideline,
            Guideline endGuideline,
            ConstraintLayout contentLayout,
            TextView title,
            TextView subtitle,
            TextView label,
            TextView value,
            TextView caption,
            TextView footer,
            TextView hint,
            TextView status,
            HomeTimerView timerView,
            TextView time,
            TextView info,
            MaterialToolbar toolbar,
            View divider
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.group = group;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.value = value;
        this.caption = caption;
        this.footer = footer;
        this.hint = hint;
        this.status = status;
        this.timerView = timerView;
        this.time = time;
        this.info = info;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup records its id before searching, and a null result breaks out of the labelled
     * block so the shared tail can name that id. Because the checks run in the listed order, a
     * missing toolbar is reported only if all eighteen views checked before it are present.
     */
    public static HomeBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.chipOne;
            Chip chipOne = ViewBindings.findChildViewById(rootView, id);
            if (chipOne == null) {
                break missingId;
            }
            id = R.id.chipTwo;
            Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
            if (chipTwo == null) {
                break missingId;
            }
            id = R.id.chipThree;
            Chip chipThree = ViewBindings.findChildViewById(rootView, id);
            if (chipThree == null) {
                break missingId;
            }
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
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
            // The content layout is the root itself; findChildViewById only searches descendants,
            // so the root is obtained by casting. A root that is not a ConstraintLayout throws
            // ClassCastException here, after seven children have already been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = R.id.footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.timerView;
            HomeTimerView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The argument order must match the constructor's parameter list. Many neighbouring
            // arguments share the TextView type, so swapping two of them would compile and bind
            // views to the wrong fields.
            return new HomeBinding((ConstraintLayout) rootView, actionButton, chipOne, chipTwo, chipThree, group,
                    startGuideline, endGuideline, contentLayout, title, subtitle, label, value, caption, footer, hint,
                    status, timerView, time, info, toolbar, divider);
        }
        // getResourceName turns the id into its full resource name. The message is therefore the
        // fixed prefix followed by the package, type and entry name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached, so the returned view is the layout root. With
        // attachToParent true it is added afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
