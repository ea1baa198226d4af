/*
 * Shows billing ProductDetails items in a RecyclerView through ListAdapter, which diffs each
 * submitted list with DiffCallback. onCreateViewHolder inflates an ItemProductBinding and gives
 * every holder the same click function passed to the constructor. onBindViewHolder hands the item
 * at each position to ProductViewHolder.bind, which fills the row and points its button at that
 * item.
 */
package app.products;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import binding.ItemProductBinding;

import com.android.billingclient.api.ProductDetails;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends ListAdapter<ProductDetails, ProductViewHolder> {

    /**
     * areItemsTheSame decides identity by hashCode alone. areContentsTheSame runs only for pairs
     * that pass that test, and it compares them with equals to decide whether the row must be
     * rebound.
     */
    private static final class DiffCallback extends DiffUtil.ItemCallback<ProductDetails> {

        @Override
        public boolean areContentsTheSame(ProductDetails oldItem, ProductDetails newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ProductDetails oldItem, ProductDetails newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.hashCode() == newItem.hashCode();
        }
    }

    private final Function1<ProductDetails, Unit> clickListener;

    public ProductAdapter(
            Function1<? super ProductDetails, Unit> onProductItemClick
    ) {
        super(new DiffCallback());
        Intrinsics.checkNotNullParameter(onProductItemClick, "onProductItemClick");
        // The cast drops the wildcard so one field can be handed to every holder unchanged. The
        // function is only ever invoked with a ProductDetails.
        this.clickListener = (Function1<ProductDetails, Unit>) onProductItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProductDetails item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        // bind overwrites all three texts and the click target, so a recycled holder keeps nothing
        // from its previous item.
        holder.bind(item);
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches item views itself. The parent is
        // still passed, so the row's layout params are generated from it.
        ItemProductBinding binding = ItemProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ProductViewHolder(binding, clickListener);
    }
}
