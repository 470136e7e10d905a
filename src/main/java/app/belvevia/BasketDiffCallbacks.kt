package app.belvevia

import androidx.recyclerview.widget.DiffUtil

// Diff callbacks
object BasketDiffCallbacks {

  val DIFF_CALLBACK: DiffUtil.ItemCallback<SolbeViaItem> = object : DiffUtil.ItemCallback<SolbeViaItem>() {
    override fun areItemsTheSame(oldItem: SolbeViaItem, newItem: SolbeViaItem): Boolean {
      // Items with the same id are the same item; a change in loading, removing or either price is an
      // update.
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SolbeViaItem, newItem: SolbeViaItem): Boolean {
      return oldItem.isRemoving == newItem.isRemoving &&
              oldItem.isLoading == newItem.isLoading &&
              oldItem.price == newItem.price &&
              oldItem.requestedPrice == newItem.requestedPrice &&
              oldItem == newItem
    }
  }
}
