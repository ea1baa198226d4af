/*
 * Fills one list row from a Category: the name goes into the text view, the row background marks
 * the default category, and the image view acts as a delete control shown only for some ids. The
 * default category id is read from Settings once, when the holder is created, and every later bind
 * compares against that stored value. Taps on the row or on the image go to the two callbacks
 * passed in by CategoryAdapter, each receiving the Category most recently bound to this holder.
 */
package app.category.list;

import android.view.View;

import binding.ImageTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.Category;

import br.com.selledor.cubetimer.R;

import app.scramble.Settings;

public final class CategoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
	public CategoryViewHolder(
		ImageTextBinding binding,
		Function1<? super Category, Unit> onLayoutItemClick,
		Function1<? super Category, Unit> onDeleteItemClick)
	{
		// Java requires this call first, so a null binding fails here in getRoot() with a
		// NullPointerException before the check below runs.
		super(binding.getRoot());
		Intrinsics.checkNotNullParameter(binding, "binding");
		Intrinsics.checkNotNullParameter(onLayoutItemClick, "onLayoutItemClick");
		Intrinsics.checkNotNullParameter(onDeleteItemClick, "onDeleteItemClick");
		this.binding              = binding;
		this.layoutClickListener  = onLayoutItemClick;
		this.deleteClickListener  = onDeleteItemClick;
		// itemView is already set by the super constructor, so its context can be used here; the
		// id is read once per holder, so a holder created earlier keeps the old value if the
		// setting later changes.
		this.defaultCategoryId    = Settings.getInstance(itemView.getContext()).getDefaultCategoryId();
	}

	/**
	 * Called from the image's click lambda in bind; passes the captured category to the delete
	 * callback.
	 */
	private static final void onDeleteClicked(CategoryViewHolder this$0, Category categoria, View view)
	{
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(categoria, "$categoria");
		this$0.deleteClickListener.invoke(categoria);
	}

	/**
	 * Called from the row's click lambda in bind; passes the captured category to the row
	 * callback.
	 */
	private static final void onLayoutClicked(CategoryViewHolder this$0, Category categoria, View view)
	{
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(categoria, "$categoria");
		this$0.layoutClickListener.invoke(categoria);
	}

	/* *** *** *** Public Methods *** *** *** */

	public final void bind(Category categoria)
	{
		Intrinsics.checkNotNullParameter(categoria, "categoria");
		// Every bind overwrites the text, background, visibility and listeners, so nothing left
		// over from a recycled row survives.
		binding.text.setText(categoria.getName());

		int defaultColor = R.color.highlight;

		// The color is chosen by id: with defaultCategoryId 3, a category with id 3 gets
		// R.color.highlight and one with id 7 gets white.
		int color = (categoria.getId() == defaultCategoryId) ? defaultColor : android.R.color.white;
		// setBackgroundColor needs a resolved color value, not a resource id, so
		// ContextCompat.getColor converts it using the row's context.
		int colorValue = androidx.core.content.ContextCompat.getColor(itemView.getContext(), color);
		binding.root.setBackgroundColor(colorValue);

		// The image shows only for ids above 100 that are not the default: id 101 shows it, id 100
		// hides it, and id 150 hides it if 150 is the default.
		int id = categoria.getId(); boolean visibleCondition = id > 100 && id != defaultCategoryId;
		// INVISIBLE keeps the image's space in the layout, so the text does not shift between rows
		// that show the image and rows that hide it.
		binding.image.setVisibility(visibleCondition ? View.VISIBLE : View.INVISIBLE);

		// Listeners are set again on each bind, and each lambda captures this bind's category, so
		// a recycled holder reports its current item.
		binding.image.setOnClickListener(view -> onDeleteClicked(this, categoria, view));
		binding.root.setOnClickListener(view -> onLayoutClicked(this, categoria, view));
	}

	/* *** *** *** Private Properties *** *** *** */

	private final ImageTextBinding binding;
	private final Function1<? super Category, Unit> layoutClickListener;
	private final Function1<? super Category, Unit> deleteClickListener;
	/**
	 * Copied from Settings in the constructor and compared against in every bind, for both the
	 * highlight and the image's visibility.
	 */
	private final int defaultCategoryId;

}
