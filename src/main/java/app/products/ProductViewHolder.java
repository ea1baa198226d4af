/*
 * Holds one inflated product row and fills its title, description and price from a ProductDetails,
 * then wires the button to call the shared click function with that product. RecyclerView may call
 * bind again each time it reuses the holder, and bind resets every view it touches.
 */
package app.products;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemProductBinding;

import com.android.billingclient.api.ProductDetails;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    private final ItemProductBinding binding;
    private final Function1<ProductDetails, Unit> clickListener;

    public ProductViewHolder(
            ItemProductBinding binding,
            Function1<? super ProductDetails, Unit> onProductItemClick
    ) {
        // super must come first, so getRoot() runs before the null check below, and a null binding
        // fails here instead.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onProductItemClick, "onProductItemClick");
        this.binding = binding;
        this.clickListener = (Function1<ProductDetails, Unit>) onProductItemClick;
    }

    public final void bind(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
        // When there are no offer details the price is set to null. This clears text left over from a
        // previously bound item instead of keeping it.
        binding.price.setText(offerDetails != null ? offerDetails.getFormattedPrice() : null);

        binding.description.setText(productDetails.getDescription());
        binding.title.setText(productDetails.getTitle());

        // The lambda captures this call's productDetails, and the new listener replaces any
        // earlier one, so a click reports the item bound most recently.
        binding.button.setOnClickListener(view -> clickListener.invoke(productDetails));
    }
}
