/*
 * Produces repayment texts by filling resource format strings through StyledText tokens. Titles
 * and subtitles choose a format from whether the figure is estimated and whether an amount exists,
 * while loan item lines return styled CharSequences with money rendered by formatMoney.
 */
package mirotro

import android.content.Context
import app.kiva.ui.Colors
import app.kiva.ui.Strings
import app.util.formatMoney
import core.StyledText
import java.math.BigDecimal
import java.util.Locale
import nt.i_2
import pt.l_2

class RepaymentStringsImpl(private val context: Context) : RepaymentStrings{

  override fun repaymentsTitle(month: i_2, estimated: Boolean): String {
    // The display name uses the FULL style with Locale.US, so it does not follow the device
    // locale.
    val monthString = month.getDisplayName(l_2.FULL, Locale.US)
    val formatStringId = when (estimated) {
      true -> Strings.repaymentsTitleEstimated
      false -> Strings.repaymentsTitleActual
    }
    return StyledText
      .begin(context.getString(formatStringId))
      .addToken("month", monthString)
      .buildString()
  }

  override fun loanItemTitle(name: String?, amount: BigDecimal): CharSequence {
    // A null name falls back to the defaultBorrowerName resource text.
    val borrowerName = name ?: context.getString(Strings.defaultBorrowerName)

    // build() returns a styled CharSequence, unlike the buildString() calls that return plain
    // Strings for titles and subtitles.
    return StyledText
      .begin(context.getString(Strings.repaymentsLoanItemTitle))
      .addToken("name", borrowerName)
      .color(context.getColor(Colors.amountHighlight))
      .addToken("amount", amount.formatMoney())
      .build()
  }

  override fun loanItemSubtitle(amountRepaid: BigDecimal, amountLent: BigDecimal): CharSequence =
    StyledText
      .begin(context.getString(Strings.repaymentsLoanItemSubtitle))
      .addToken("amount", amountRepaid.formatMoney())
      .addToken("total", amountLent.formatMoney())
      .build()

  fun getEmptyButtonText() = context.getString(Strings.repaymentsEmptyButton)

  override fun repaymentsSubtitle(amount: BigDecimal?, estimated: Boolean): String {
    // Four formats: a non-null amount picks repaymentsAmountEstimated or repaymentsAmountActual,
    // and a null amount picks repaymentsNoAmountEstimated or repaymentsNoAmountActual.
    val formatStringId =
      if (amount != null)
        if (estimated) Strings.repaymentsAmountEstimated else Strings.repaymentsAmountActual
      else if (estimated) Strings.repaymentsNoAmountEstimated else Strings.repaymentsNoAmountActual

    // Example: amount null with estimated false selects repaymentsNoAmountActual and fills the
    // amount token with an empty string.
    return StyledText
      .begin(context.getString(formatStringId))
      .addToken("amount", amount?.formatMoney() ?: "")
      .buildString()
  }
}
