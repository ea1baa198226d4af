/*
 * Binds a ScrollView-rooted panel with three buttons, two guidelines, an image and two text views.
 * inflate creates R.layout.scroll_panel and passes the root to bind, which finds every child by id
 * and only then builds the holder. getRoot returns the ScrollView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer.R;

public final class ScrollPanelBinding {
    private final ScrollView root;
    public final Button secondButton;
    public final Button thirdButton;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView image;
    public final TextView textView1;
    public final TextView textView2;
    /**
     * firstButton is declared last among the fields, but it is the first constructor argument and
     * the first view bind looks up.
     */
    public final Button firstButton;

    private ScrollPanelBinding(ScrollView root, Button firstButton, Button secondButton, Button thirdButton, Guideline guidelineStart, Guideline guidelineEnd, ImageView image, TextView textView1, TextView textView2) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    /**
     * Looks up panelButtonFirst, panelButtonSecond and panelButtonThird, then the two guidelines,
     * the image, and finally panelText1 and panelText2, each inside the prior null check. Since id
     * is reassigned before each search, the exception message names the first id not found: with
     * the image absent, id equals R.id.image and the text views are never searched. The ScrollView
     * cast runs only after all eight lookups succeed.
     */
    public static ScrollPanelBinding bind(View rootView) {
        int id = R.id.panelButtonFirst;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.panelButtonSecond;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.panelButtonThird;
                Button thirdButton = ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    id = R.id.guidelineStart;
                    Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                    if (guidelineStart != null) {
                        id = R.id.guidelineEnd;
                        Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                        if (guidelineEnd != null) {
                            id = R.id.image;
                            ImageView image = ViewBindings.findChildViewById(rootView, id);
                            if (image != null) {
                                id = R.id.panelText1;
                                TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                                if (textView1 != null) {
                                    id = R.id.panelText2;
                                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        return new ScrollPanelBinding((ScrollView) rootView, firstButton, secondButton, thirdButton, guidelineStart, guidelineEnd, image, textView1, textView2);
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
     * No parent is given, so the view gets no container layout parameters and stays detached.
     */
    public static ScrollPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so the returned view is the panel root that bind expects.
     * addView attaches it when requested, and a null parent then fails.
     */
    public static ScrollPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scroll_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return this.root;
    }
}
