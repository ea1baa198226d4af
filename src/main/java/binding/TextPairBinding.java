/*
 * Binds a ConstraintLayout-rooted pair of text views, with text1 from R.id.pairText and text2 from
 * R.id.labelText, through bind after inflate creates R.layout.text_pair.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer.R;

public final class TextPairBinding {
    private final ConstraintLayout root;
    public final TextView text1;
    public final TextView text2;

    private TextPairBinding(ConstraintLayout root, TextView text1, TextView text2) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * The second id goes into nextId and is copied into id only when that lookup fails, so the
     * exception names whichever view was missing: pairText if the first is absent, labelText if
     * only the second is. The ConstraintLayout cast runs only after both are found.
     */
    public static TextPairBinding bind(View rootView) {
        int id = R.id.pairText;
        TextView text1 = ViewBindings.findChildViewById(rootView, id);
        if (text1 != null) {
            int nextId = R.id.labelText;
            TextView text2 = ViewBindings.findChildViewById(rootView, nextId);
            if (text2 != null) {
                return new TextPairBinding((ConstraintLayout) rootView, text1, text2);
            }
            id = nextId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true.
     */
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
