/*
 * Looks up the remove-ads layout's three required child views by id and exposes them with the
 * root. bind checks them in order and stops at the first missing one, and inflate inflates the
 * layout and then binds it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.selledor.cubetimer._new.component.widget.ErrorView;

import com.google.android.material.chip.Chip;

import br.com.selledor.cubetimer.R;

/**
 * Handles for the activityRemoveAd layout: the status chip, the product list and the error view.
 */
public final class ActivityRemoveAdBinding {
    private final LinearLayout rootView;

    public final Chip chipAds;

    public final RecyclerView listProducts;

    public final ErrorView errorView;

    private ActivityRemoveAdBinding(LinearLayout rootView, Chip chipAds, RecyclerView listProducts,
            ErrorView errorView) {
        this.rootView = rootView;
        this.chipAds = chipAds;
        this.listProducts = listProducts;
        this.errorView = errorView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The labelled block runs each lookup in turn. A null result breaks out with id still holding
     * that view's id, which becomes its resource name in the NullPointerException. On success the
     * root is cast to LinearLayout, so a root of another type throws ClassCastException.
     */
    public static ActivityRemoveAdBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.chipAds;
            Chip chipAds = ViewBindings.findChildViewById(rootView, id);
            if (chipAds == null) {
                break missingId;
            }
            id = R.id.listProducts;
            RecyclerView listProducts = ViewBindings.findChildViewById(rootView, id);
            if (listProducts == null) {
                break missingId;
            }
            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            return new ActivityRemoveAdBinding((LinearLayout) rootView, chipAds, listProducts, errorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityRemoveAdBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    public static ActivityRemoveAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent for its layout params but not attached; attachToParent then adds
        // it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_remove_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
