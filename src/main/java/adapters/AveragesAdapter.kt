/*
 * Shows AverageItem rows in a RecyclerView, binding each item's two texts into the two text views
 * of a TextPairBinding.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.TextPairBinding
import models.AverageItem

/** Lists the averages help, one name-and-description row per item. */
class AveragesAdapter : ListAdapter<AverageItem, AveragesAdapter.ViewHolder>(DiffCallback) {

	class ViewHolder(private val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(item: AverageItem) {
			binding.text1.setText(item.avgText)
			binding.text2.setText(item.descText)
		}
	}

	/**
	 * Inflates with the parent so the row gets its layout params, but leaves attaching the row to
	 * RecyclerView.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
		ViewHolder(TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

	private object DiffCallback : DiffUtil.ItemCallback<AverageItem>() {
		// Both checks use equals, so an item whose fields change counts as a different item and is
		// removed and inserted rather than rebound in place.
		override fun areItemsTheSame(oldItem: AverageItem, newItem: AverageItem) = oldItem == newItem
		override fun areContentsTheSame(oldItem: AverageItem, newItem: AverageItem) = oldItem == newItem
	}
}
