package app.belvevia

import androidx.recyclerview.widget.DiffUtil

// Diff callbacks
object BasketDiffCallbacks {

  val DIFF_CALLBACK: DiffUtil.ItemCallback<SolbeViaItem> = object : DiffUtil.ItemCallback<SolbeViaItem>() {
    override fun areItemsTheSame(oldItem: SolbeViaItem, newItem: SolbeViaItem): Boolean {
      // A change in loading, removing or either price makes DiffUtil see a different item, not an
      // update.
      return oldItem.id == newItem.id &&
              oldItem.isRemoving == newItem.isRemoving &&
              oldItem.isLoading == newItem.isLoading &&
              oldItem.price == newItem.price &&
              oldItem.requestedPrice == newItem.requestedPrice
    }

    override fun areContentsTheSame(oldItem: SolbeViaItem, newItem: SolbeViaItem): Boolean {
      return oldItem.id == newItem.id
    }
  }
}
