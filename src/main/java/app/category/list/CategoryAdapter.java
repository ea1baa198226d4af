/*
 * Feeds a list of Category objects into a RecyclerView, with one ImageTextBinding row per item.
 * The two click callbacks given to the constructor are passed unchanged to every
 * CategoryViewHolder that onCreateViewHolder builds, so the adapter itself never reacts to clicks.
 * setItems swaps in a new list and triggers a full refresh; until it is called the list is empty
 * and no rows appear. Binding runs from onBindViewHolder to bindItem to CategoryViewHolder.bind,
 * using the item at the given position.
 */
package app.category.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import binding.ImageTextBinding;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.Category;

/**
 * Extends the raw Adapter type, so onCreateViewHolder can declare CategoryViewHolder as its return
 * type while onBindViewHolder must accept the base ViewHolder and cast it.
 */
public final class CategoryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter
{
	/**
	 * Callback for a tap on a whole row, shared by every holder this adapter creates.
	 */
	private final Function1<? super Category, Unit> layoutClickListener;
	/**
	 * Callback for a tap on a row's image view, shared by every holder this adapter creates.
	 */
	private final Function1<? super Category, Unit> deleteClickListener;

	public CategoryAdapter(
		Function1<? super Category, Unit> onLayoutItemClick,
		Function1<? super Category, Unit> onDeleteItemClick)
	{
		super();
		// Fails fast with an exception that names the missing parameter, before any field is set.
		Intrinsics.checkNotNullParameter(onLayoutItemClick, "onLayoutItemClick");
		Intrinsics.checkNotNullParameter(onDeleteItemClick, "onDeleteItemClick");
		this.layoutClickListener = onLayoutItemClick;
		this.deleteClickListener = onDeleteItemClick;
		// Starting with an empty list makes getItemCount return 0 before setItems runs; without
		// it, categories would be null and getItemCount would throw.
		this.categories          = CollectionsKt.emptyList();
	}

	/* *** *** *** APIs *** *** *** */

	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToParent is false because RecyclerView attaches item views itself; attaching here
		// as well would add the view twice.
		ImageTextBinding binding = ImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		// Each holder receives the same two callback instances, so swapping callbacks means
		// building a new adapter.
		return new CategoryViewHolder(binding, layoutClickListener, deleteClickListener);
	}

	/* *** *** *** Public Methods *** *** *** */

	/**
	 * Adapterに渡されたカテゴリ一覧を登録する
	 * @param value Adapterに設定したいカテゴリ一覧
	 */
	public final void setItems(List<Category> value)
	{
		Intrinsics.checkNotNullParameter(value, "value");
		// Keeps the caller's list object itself, so later changes to that list show up on the next
		// bind without any notification being sent.
		this.categories = value;
		// Rebinds every visible row with no per-item animations, even if the same list is passed
		// again.
		this.notifyDataSetChanged();
	}
	/**
	 * 表示項目数を返す
	 * @return 表示項目数
	 */
	@Override
	public int getItemCount()
	{
		// Reads the current list's size, so it is 0 until setItems supplies a non-empty list.
		return this.categories.size();
	}
	/**
	 * Viewを表示する
	 * @param holder カテゴリのViewHolder
	 * @param position 表示位置
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because onCreateViewHolder returns a CategoryViewHolder for every
		// viewType.
		this.bindItem((CategoryViewHolder) holder, position);
	}

	/**
	 * Position must lie between 0 and getItemCount() minus 1; anything else makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	public void bindItem(CategoryViewHolder holder, int position)
	{
		Intrinsics.checkNotNullParameter(holder, "holder");
		holder.bind(this.categories.get(position));
	}

	/* *** *** *** Private Properties *** *** *** */

	private List<Category> categories;

}
