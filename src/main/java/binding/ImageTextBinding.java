/*
 * Binds the image_text layout, an ImageView and a TextView inside a ConstraintLayout root. Callers
 * get typed fields once bind has confirmed both children exist. inflate builds the tree and always
 * hands its root to bind.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    private final ConstraintLayout rootView;

    public final ImageView image;

    /**
     * The root ConstraintLayout again under the name root, separate from the getRoot method but
     * holding the same object.
     */
    public final ConstraintLayout root;

    public final TextView text;

    private ImageTextBinding(
            ConstraintLayout rootView,
            ImageView image,
            ConstraintLayout root,
            TextView text
    ) {
        this.rootView = rootView;
        this.image = image;
        this.root = root;
        this.text = text;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The root is stored by casting, because findChildViewById never returns the view it
            // searches from. A root of another type throws ClassCastException before the text view
            // is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new ImageTextBinding((ConstraintLayout) rootView, image, root, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation returns the root for bind; attaching afterwards needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
