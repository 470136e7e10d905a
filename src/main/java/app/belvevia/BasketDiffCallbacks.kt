package app.belvevia

import androidx.recyclerview.widget.DiffUtil

// Diff callbacks
object BasketDiffCallbacks {

  val DIFF_CALLBACK: DiffUtil.ItemCallback<SolbeViaItem> = object : DiffUtil.ItemCallback<SolbeViaItem>() {
    override fun areItemsTheSame(oldItem: SolbeViaItem, newItem: SolbeViaItem): Boolean {
      // Items with the same id are the same item; a change in loading, removing, either price or
      // any other field is an update, which areContentsTheSame sees through data class equality.
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SolbeViaItem, newItem: SolbeViaItem): Boolean {
      return oldItem == newItem
    }
  }
}
