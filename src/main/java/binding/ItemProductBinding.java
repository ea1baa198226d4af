/*
 * Binds one product row's four required views to fields, either after inflating the row or from a
 * root given by the caller. Lookups run in the order title, description, price, button, and the
 * first missing one aborts the bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer.R;

/**
 * Handles for one product row: title, description, price and the buy button.
 */
public final class ItemProductBinding {
    private final ConstraintLayout rootView;

    public final TextView title;

    public final TextView description;

    public final TextView price;

    public final Button button;

    private ItemProductBinding(ConstraintLayout rootView, TextView title, TextView description,
            TextView price, Button button) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.price = price;
        this.button = button;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so when a break leaves the block it names the view just
     * found missing, and getResourceName turns it into a readable name for the message. The root
     * must be a ConstraintLayout or the cast throws.
     */
    public static ItemProductBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new ItemProductBinding((ConstraintLayout) rootView, title, description, price, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with false lets the row take its parent's layout params without being
        // added; passing true adds it at once, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
