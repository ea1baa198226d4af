package app.products;

import android.widget.TextView;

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
        super(binding.getRoot());
        Intrinsics.f(binding, "binding");
        Intrinsics.f(onProductItemClick, "onProductItemClick");
        this.binding = binding;
        this.clickListener = (Function1<ProductDetails, Unit>) onProductItemClick;
    }

    /**
     * Runs on every rebind of a recycled row. The click listener is replaced each time, so it
     * always reports the item currently bound.
     */
    public final void bind(ProductDetails productDetails) {
        Intrinsics.f(productDetails, "productDetails");
        TextView textView = binding.title;
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.b();
        // When b() returns null the title is set to null. This clears text left over from a
        // previously bound item instead of keeping it.
        textView.setText(offerDetails != null ? offerDetails.a() : null);

        binding.description.setText(productDetails.f());
        binding.price.setText(productDetails.a());

        binding.button.setOnClickListener(view -> clickListener.invoke(productDetails));
    }
}
