/*
 * Shows basket items in a RecyclerView and keeps them in step with price-change and removal
 * requests as each moves through Uninitialized, Loading, Fail and Success. The adapter keeps its
 * own mutable copy of the items beside ListAdapter's currentList: submitItems seeds that copy, and
 * each request update edits it and then submits a fresh copy for DiffUtil to diff. Removals take
 * effect at once: an item leaves the list on Loading, waits in a side list, and comes back only on
 * Fail. Holders bind to the listener from setListener, which is held weakly.
 */
package app.belvevia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.basket.BasketItemRequest
import app.basket.RemovalRequest
import app.basket.errors.ErrorMessageResolver
import app.basket2.BasketItem
import app.errors.AnonymousBasketLimitError
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.getDefaultAmount
import app.util.orZero
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import java.lang.ref.WeakReference
import java.math.BigDecimal
import org.lanralor.lending.solbevia.R
import org.lanralor.lending.solbevia.views.SolbeViaPriceModifyView

// Adapter
class SolbeViaAdapter(
    private val remoteConfig: RemoteConfig,
    private val errorLookup: ErrorMessageResolver,
    private val logger: Logger
) : ListAdapter<SolbeViaItem, SolbeViaItemHolder>(BasketDiffCallbacks.DIFF_CALLBACK) {

  private val tag: String = SolbeViaAdapter::class.java.simpleName
  /**
   * Working copy that the update methods edit; currentList only catches up once each submitList
   * diff completes.
   */
  private var items: MutableList<SolbeViaItem> = mutableListOf()
  /**
   * Items taken out when a removal starts, kept so that a Fail can restore them and a Success can
   * drop them.
   */
  private var removedItems: MutableList<SolbeViaItem> = mutableListOf()

  /**
   * Log label for a request state; only Success includes the item value.
   */
  private fun stateName(state: Async<BasketItem>) = when (state) {
    is Uninitialized -> "Uninitialized"
    is Loading -> "Loading"
    is Fail -> "Fail"
    is Success -> "Success + ${state()}"
  }

  interface PriceModifyListener : SolbeViaPriceModifyView.PriceChangeListener {
    fun onItemRemoved(position: Int)

    fun onRemoveLoan(loanId: Int)
  }

  /**
   * Held weakly so the adapter does not keep the listener alive; holders get null before
   * setListener is called or after the listener is collected.
   */
  private var listener: WeakReference<PriceModifyListener>? = null

  fun submitItems(list: List<SolbeViaItem>) {
    // Copied so that later in-place edits to items do not change the list just handed to
    // submitList.
    items = list.toMutableList()
    submitList(list)
  }

  private fun replaceItem(old: SolbeViaItem, new: SolbeViaItem) {
    logger.debug(tag, message = "update called with old ${old} and new ${new}")
    val oldIx = items.indexOf(old)
    items.set(oldIx, new)
    // A new ArrayList is needed because ListAdapter ignores a second submit of the same list
    // instance, so editing items alone would not redraw.
    submitList(ArrayList(items))
  }

  override fun onBindViewHolder(holder: SolbeViaItemHolder, position: Int) {
    getItemAt(position)?.let {
      holder.bind(item = it, listener = listener?.get())
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolbeViaItemHolder {
    // Each holder uses the remote-config default amount as its price step, turned into a
    // BigDecimal through its string form.
    return SolbeViaItemHolder(
        allowedPriceIncrements = BigDecimal(getDefaultAmount(remoteConfig).toString()),
        itemView = LayoutInflater.from(parent.context).inflate(R.layout.edit_basket_adapter_item, parent, false),
    )
  }

  internal fun updateItemForRequest(itemRequest: BasketItemRequest) {
    logger.debug(
        tag,
        message = """updateItemForRequest 
            id ${itemRequest.id} 
            request ${stateName(itemRequest.request)}
            """.trimIndent()
    )
    // Each state only touches an item already in items with the same id; unknown ids change
    // nothing.
    when (val request = itemRequest.request) {
      is Uninitialized -> {
      }
      is Loading -> {
        items.firstOrNull { it.id == itemRequest.id }?.let { old ->
          val new = old.copy(requestedPrice = itemRequest.priceRequest, isLoading = true)
          replaceItem(old, new)
        }
      }
      is Fail -> {
        // The anonymous basket limit error leaves no message on the item; any other error is
        // resolved to text.
        val errorMsg = when (request.error) {
          is AnonymousBasketLimitError -> null
          else -> errorLookup.resolveError(request.error)
        }
        logger.error(tag, message = "Error Message: $errorMsg")
        items.firstOrNull { it.id == itemRequest.id }?.let { old ->
          val new = old.copy(requestedPrice = null, isLoading = false, errorMessage = errorMsg)
          replaceItem(old, new)
        }
      }
      is Success -> {
        // The shown price becomes the returned amount; amountRemaining comes from a Loan's
        // remainingValue, and for other item types the null goes through orZero.
        items.firstOrNull { it.id == itemRequest.id }?.let { old ->
          val new = old.copy(
              price = request().amount,
              amountRemaining = (request() as? BasketItem.Loan)?.remainingValue.orZero(),
              requestedPrice = null,
              isLoading = false
          )
          replaceItem(old, new)
        }
      }
    }
  }

  internal fun updateItemForRemoval(removalRequest: RemovalRequest) {
    logger.debug(tag, message = "updateItemForRemoval id ${removalRequest.id}")
    when (val request = removalRequest.request) {
      is Uninitialized -> {
      }
      is Loading -> {
        // The row disappears before the outcome is known.
        items.firstOrNull { it.id == removalRequest.id }?.let { item ->
          removedItems.add(item)
          items.remove(item)
          submitList(ArrayList(items))
        }
      }
      is Fail -> {
        removedItems.firstOrNull { it.id == removalRequest.id }?.let { item ->
          removedItems.remove(item)
          // A failed removal puts the item back at the end of the list, not at its old position.
          items.add(item)
          submitList(ArrayList(items))
        }
      }
      is Success -> {
        // Only the held copy is dropped, since the item already left the list on Loading.
        removedItems.firstOrNull { it.id == removalRequest.id }?.let { item ->
          removedItems.remove(item)
        }
      }
    }
  }

  fun hasItems(): Boolean {
    return currentList.isNotEmpty()
  }

  fun setListener(listener: PriceModifyListener) {
    this.listener = WeakReference(listener)
  }

  override fun getItemCount(): Int {
    // Counts currentList, so the count always matches the change notifications dispatched so far.
    return currentList.size
  }

  private fun getItemAt(position: Int): SolbeViaItem? {
    // Positions past currentList give null, and onBindViewHolder then leaves the holder unbound.
    return if (position < currentList.size) getItem(position) else null
  }
}
