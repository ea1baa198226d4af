/*
 * Shows a list of CompetitionModel items in a RecyclerView through ListAdapter, which diffs
 * submitted lists with DiffCallback. Each view holder is created by inflating GuidelineTextBinding
 * and receives the same three click callbacks the adapter was built with. Binding fetches the item
 * at a position and passes it to the holder's bind. The untyped onBindViewHolder override casts
 * and forwards to the typed one.
 */
package app.competition;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding.GuidelineTextBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.CompetitionModel;

public final class CompetitionAdapter extends ListAdapter {

    private final Function1 onShareItemClick;
    private final Function0 onLayoutItemClick;
    private final Function0 onLayoutItemLongClick;

    /**
     * The callbacks are stored once and shared by every holder, so each fires for any row; only
     * the share callback is given the row's model.
     */
    public CompetitionAdapter(Function1 onShareItemClick, Function0 onLayoutItemClick, Function0 onLayoutItemLongClick) {
        super(new DiffCallback());
        Intrinsics.checkNotNullParameter(onShareItemClick, "onShareItemClick");
        Intrinsics.checkNotNullParameter(onLayoutItemClick, "onLayoutItemClick");
        Intrinsics.checkNotNullParameter(onLayoutItemLongClick, "onLayoutItemLongClick");

        this.onShareItemClick = onShareItemClick;
        this.onLayoutItemClick = onLayoutItemClick;
        this.onLayoutItemLongClick = onLayoutItemLongClick;
    }

    public void onBindViewHolder(CompetitionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object adapterData = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(adapterData, "getItem(...)");
        holder.bind((CompetitionModel)adapterData);
    }

    @Override
    public CompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GuidelineTextBinding itemBinding = GuidelineTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
        return new CompetitionViewHolder(itemBinding, onShareItemClick, onLayoutItemClick, onLayoutItemLongClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CompetitionViewHolder instances.
        this.onBindViewHolder((CompetitionViewHolder)holder, position);
    }

    private static final class DiffCallback extends DiffUtil.ItemCallback {
        public DiffCallback() {
        }

        /**
         * Identity here is full equality, so changing any field that equals compares makes
         * DiffUtil treat the entry as a removal plus an insertion rather than an in-place change.
         */
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return this.isEqualContent((CompetitionModel)oldItem, (CompetitionModel)newItem);
        }

        /**
         * Contents match when hash codes match, so two models with equal hashes are counted as
         * unchanged and are not rebound.
         */
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return this.hasSameHash((CompetitionModel)oldItem, (CompetitionModel)newItem);
        }

        public boolean isEqualContent(CompetitionModel oldItem, CompetitionModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean hasSameHash(CompetitionModel oldItem, CompetitionModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.hashCode() == newItem.hashCode();
        }
    }
}
