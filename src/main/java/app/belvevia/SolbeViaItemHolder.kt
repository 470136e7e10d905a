/*
 * Binds one basket loan row. It loads the image and title, then shows either the item's error
 * message or a price editor built from the item. The editor's range starts at the current price
 * and ends at the current price plus the amount left on the loan. The current price is the
 * requested price if there is one, otherwise the basket price. Taps on the image and on the remove
 * button send the item id to the listener.
 */
package app.belvevia

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.solbevia.R
import app.image.GlideImageLoader
import app.belvevia.SolbeViaAdapter as SolbeViaItemAdapter
import java.math.BigDecimal
import org.lanralor.lending.solbevia.views.SolbeViaPriceModifyView

class SolbeViaItemHolder(
    private val allowedPriceIncrements: BigDecimal,
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {
    private val image by lazy { itemView.findViewById<ImageView>(R.id.edit_basket_item_image) }
    private val title by lazy { itemView.findViewById<TextView>(R.id.edit_basket_item_title) }
    private val removeButton by lazy { itemView.findViewById<ImageButton>(R.id.edit_basket_item_remove_button) }
    private val editPriceView by lazy { itemView.findViewById<SolbeViaPriceModifyView>(R.id.edit_basket_item_edit_price_view) }
    private val error by lazy { itemView.findViewById<TextView>(R.id.edit_basket_item_error) }

    fun bind(item: SolbeViaItem, listener: SolbeViaItemAdapter.PriceModifyListener?) {
        GlideImageLoader.loadCenterCrop(image, item.imageUrl)
        image.setOnClickListener {
            onImageClicked(listener, item, it)
        }

        title.text = item.name
        removeButton.setOnClickListener {
            onRemoveClicked(listener, item, it)
        }

        // An error hides the price editor with INVISIBLE, which keeps its space in the layout, and
        // shows the message in its place.
        if (item.errorMessage != null) {
            editPriceView.visibility = View.INVISIBLE
            error.visibility = View.VISIBLE
            error.text = item.errorMessage
        } else {
            editPriceView.visibility = View.VISIBLE
            editPriceView.setListener(listener)
            editPriceView.model = null
            val currentPrice = item.currentPrice
            // For example, with a price of 25, a requested price of 50 and 100 remaining, the
            // editor gets 50 as current and 150 as its upper value.
            editPriceView.model = SolbeViaPriceModifyView.Model(
                item.id,
                allowedPriceIncrements,
                currentPrice,
                currentPrice + item.amountRemaining,
                item.requestedPrice,
                item.isLoading
            )
            error.visibility = View.GONE
        }
    }

    private fun onImageClicked(
        listener: SolbeViaItemAdapter.PriceModifyListener?,
        item: SolbeViaItem,
        view: View
    ) {
        // Tapping the image reports the id through onItemRemoved, while the remove button uses
        // onRemoveLoan.
        listener?.onItemRemoved(item.id)
    }

    private fun onRemoveClicked(listener: SolbeViaItemAdapter.PriceModifyListener?, item: SolbeViaItem, view: View) {
        listener?.onRemoveLoan(item.id)
    }

    /**
     * A requested price that is still pending takes precedence over the price already in the
     * basket.
     */
    private val SolbeViaItem.currentPrice: BigDecimal
        get() = requestedPrice ?: price
}
