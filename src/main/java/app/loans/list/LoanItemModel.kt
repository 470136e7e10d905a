/*
 * An abstract list-item model that binds one LoanItemData to a holder's image, status label,
 * profile header and root click target. Callers must set model and stringProvider before binding;
 * otherwise the lateinit access throws UninitializedPropertyAccessException. Binding sets the
 * image, the status text and its colour, and builds the header from a two-token template. The
 * layout comes from layoutResId, or from the default loan item layout when that is 0.
 */
package app.loans.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.basket2.LoanStatus
import app.image.GlideImageLoader
import app.lending.ui.LayoutIds
import app.lending.ui.ViewIds
import app.loan.strings.ColorResources
import app.loan.strings.MetricsSource
import app.loan.strings.StatusTextSource
import app.util.orFalse
import com.airbnb.epoxy.j0_2
import com.airbnb.epoxy.x_2
import core.StyledText
import java.math.BigDecimal

abstract class LoanItemModel : x_2<LoanItemModel.ViewHolder>() {

  /**
   * Nullable fields may be absent for loans the user has no repayment details for. The mapper
   * fills them from LoanItem.
   */
  data class LoanItemData(
    val id: Int,
    val borrowerName: String,
    val imageUrl: String?,
    val country: String?,
    val loanStatus: LoanStatus,
    val totalRaised: BigDecimal?,
    val totalLoanGoal: BigDecimal,
    val paidToUser: BigDecimal?,
    val expectedTotalPaymentToUser: BigDecimal?,
    val hasCurrencyLossToLender: Boolean?,
    val isDelinquent: Boolean?,
  )

  /**
   * The JvmName annotations only rename the JVM setters; Kotlin callers still assign model, colors
   * and stringProvider as properties.
   */
  @set:JvmName("assignModel")
  lateinit var model: LoanItemData
  var clickListener: View.OnClickListener? = null
  @set:JvmName("assignColors")
  lateinit var colors: MetricsSource
  @set:JvmName("assignStringProvider")
  lateinit var stringProvider: StatusTextSource

  var layoutResId: Int = 0

  override fun H0(itemHolder: ViewHolder) {
    super.H0(itemHolder)
    // A null URL starts no load and clears the image a reused holder still shows.
    model.imageUrl?.let { GlideImageLoader.loadImage(itemHolder.image, it) } ?: GlideImageLoader.clear(itemHolder.image)
    // A null delinquency flag is treated as not delinquent.
    itemHolder.loanStatus.text = stringProvider.formatStatusLabel(
      loanStatus = model.loanStatus,
      isDelinquent = model.isDelinquent.orFalse(),
    )
    // The palette is built from the label's own context. ENDED loans get the secondary colour and
    // every other status gets the primary one.
    val palette = ColorResources(itemHolder.loanStatus.context)
    itemHolder.loanStatus.setTextColor(
      when (model.loanStatus) {
        LoanStatus.ENDED -> palette.secondary
        else -> palette.primary
      }
    )
    // Each {name} in the template is filled by the addToken call with the same name. The null
    // currency-loss flag becomes false before formatting.
    itemHolder.profileHeader.text =
      StyledText.Builder("{borrower} {details}")
        .addToken(
          "borrower",
          stringProvider.formatBorrowerTitle(
            borrowerName = model.borrowerName,
            country = model.country,
          ),
        )
        .bold()
        .addToken(
          "details",
          stringProvider.formatLoanStatus(
            loanStatus = model.loanStatus,
            hasCurrencyLoss = model.hasCurrencyLossToLender.orFalse(),
            loanAmount = model.totalLoanGoal,
            raisedAmount = model.totalRaised,
            paidToUser = model.paidToUser,
            expectedPaymentToUser = model.expectedTotalPaymentToUser,
          )
        )
        .build()
    // Setting the listener on every bind, even when it is null, replaces any listener a reused
    // holder kept from an earlier row.
    itemHolder.root.setOnClickListener(clickListener)
  }

  // A layout id of 0 means none was set, so the default item layout is used.
  override fun L0(): Int = layoutResId.takeIf { 0 != it } ?: LayoutIds.loanItem

  class ViewHolder : j0_2() {
    val root: View by c(ViewIds.root)
    val image: ImageView by c(ViewIds.image)
    val profileHeader: TextView by c(ViewIds.profileHeader)
    val loanStatus: TextView by c(ViewIds.loanStatus)
  }
}
