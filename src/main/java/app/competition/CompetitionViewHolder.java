/*
 * Row view holder for one CompetitionModel: bind copies five of its strings into a
 * GuidelineTextBinding and wires the image and content layout to three callbacks supplied by the
 * adapter. The static helpers adapt View events to those callbacks. Listeners are installed again
 * on every bind, so a recycled holder always reports the model it was bound to last.
 */
package app.competition;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.GuidelineTextBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.CompetitionModel;

import br.com.selledor.cubetimer.R;

public final class CompetitionViewHolder extends RecyclerView.ViewHolder {

    private final GuidelineTextBinding binding;
    private final Function1 shareListener;
    private final Function0 layoutClickListener;
    private final Function0 layoutLongClickListener;

    public CompetitionViewHolder(GuidelineTextBinding binding,
                                 Function1 onShareItemClick,
                                 Function0 onLayoutItemClick,
                                 Function0 onLayoutItemLongClick) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onShareItemClick, "onShareItemClick");
        Intrinsics.checkNotNullParameter(onLayoutItemClick, "onLayoutItemClick");
        Intrinsics.checkNotNullParameter(onLayoutItemLongClick, "onLayoutItemLongClick");

        this.binding = binding;
        this.shareListener = onShareItemClick;
        this.layoutClickListener = onLayoutItemClick;
        this.layoutLongClickListener = onLayoutItemLongClick;
    }

    private static final void onShareClick(CompetitionViewHolder this$0, CompetitionModel competition, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(competition, "competition");
        this$0.shareListener.invoke(competition);
    }

    /**
     * The click and long-click callbacks take no arguments, so the row's model is not passed to
     * them.
     */
    private static final void onLayoutClick(CompetitionViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.layoutClickListener.invoke();
    }

    /**
     * Returning true consumes the long press, so the view's regular click listener is not also
     * triggered for it.
     */
    private static final boolean onLayoutLongClick(CompetitionViewHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.layoutLongClickListener.invoke();
        return true;
    }

    /**
     * The mapping does not follow the view names: date goes to value, country to subtitle, name to
     * label, city to title and place to caption.
     */
    public final void bind(CompetitionModel competition) {
        Intrinsics.checkNotNullParameter(competition, "competition");

        this.binding.value.setText(competition.getDate());
        this.binding.subtitle.setText(competition.getCountry());
        this.binding.label.setText(competition.getName());
        this.binding.title.setText(competition.getCity());
        this.binding.caption.setText(competition.getPlace());

        // The image's accessibility description is the shareContentDescription resource formatted
        // with the competition name.
        this.binding.image.setContentDescription(this.itemView.getContext().getString(R.string.shareContentDescription, competition.getName()));

        this.binding.image.setOnClickListener(it -> onShareClick(this, competition, it));
        this.binding.contentLayout.setOnClickListener(it -> onLayoutClick(this, it));
        this.binding.contentLayout.setOnLongClickListener(it -> onLayoutLongClick(this, it));
    }

}
