/*
 * Epoxy model that binds one journal update card: optional image, new badge, borrower name with
 * country, title and a relative update time, plus a click listener on the root. Data arrives
 * through the model field and text formatting through stringProvider, and both lateinit fields
 * must be set before bind.
 */
package app.journal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.image.GlideImageLoader
import app.lending.ui.LayoutIds
import app.lending.ui.ViewIds
import app.loan.strings.LoanTextSource
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.j0_2
import java.util.Date

abstract class JournalUpdateModel : EpoxyModelWithHolder<JournalUpdateModel.UpdateHolder>() {

  data class Model(
    val id: Int,
    val imageUrl: String?,
    val date: Date?,
    val name: String?,
    val country: String?,
    val title: String?,
    val new: Boolean
  )

  class UpdateHolder : j0_2() {
    val root: View by c(ViewIds.updateRoot)
    val updateImage: ImageView by c(ViewIds.updateImage)
    val updateName: TextView by c(ViewIds.updateName)
    val updateTitle: TextView by c(ViewIds.updateTitle)
    val updateTime: TextView by c(ViewIds.updateTime)
    val updateBadge: TextView? by d(ViewIds.updateBadge)
  }

  @EpoxyAttribute
  var layoutRes: Int = 0
  var clickListener: View.OnClickListener? = null
  var positionCallback: ((Int) -> Unit)? = null
  @EpoxyAttribute
  lateinit var model: Model
  @EpoxyAttribute
  lateinit var stringProvider: LoanTextSource

  /**
   * Zero marks layoutRes as unset, so the journalUpdate layout is used.
   */
  override fun getDefaultLayout() = layoutRes.takeIf { it != 0 } ?: LayoutIds.journalUpdate

  override fun bind(holder: UpdateHolder) {
    val imageUrl = model.imageUrl
    if (imageUrl != null) {
      GlideImageLoader.loadImage(holder.updateImage, imageUrl)
    }
    // The safe call skips the badge when the holder has no badge view.
    holder.updateBadge?.isVisible = model.new
    holder.updateImage.isVisible = model.imageUrl != null
    val name = stringProvider.formatBorrowerCountry(model.name, model.country)
    holder.updateName.text = name
    holder.updateName.isVisible = name != null
    holder.updateTitle.text = model.title
    val date = model.date
    holder.updateTime.isGone = date == null
    if (date != null) {
      // The label is computed against the current time at bind, so it only changes when the card
      // is bound again.
      holder.updateTime.text = stringProvider.formatUpdatedAt(Date(), date)
    }
    holder.root.setOnClickListener(clickListener)
  }

  override fun shouldSaveViewState() = true
}
