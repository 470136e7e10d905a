/*
 * Builds a CommonStrings, a RepaymentStringsImpl and a DorveNorCardStrings from the same context
 * and forwards calls to them. The RepaymentStrings overrides delegate to RepaymentStringsImpl, and
 * the monthly card getters delegate to DorveNorCardStrings.
 */
package mirotro

import android.content.Context
import java.math.BigDecimal
import nt.i_2

/**
 * This class gathers the repayment strings and the monthly good card strings.
 */
class MiroTro(
  context: Context,
) : RepaymentStrings {
  private val commonStrings = CommonStrings(context)
  private val repaymentStrings = RepaymentStringsImpl(context)
  private val dorveNorCardStrings = DorveNorCardStrings(context)

  fun getMonthlyButtonText(): String = dorveNorCardStrings.getMonthlyButtonText()

  /**
   * estimated still defaults to true here, inherited from RepaymentStrings, because overrides
   * cannot declare their own default values.
   */
  override fun repaymentsTitle(month: i_2, estimated: Boolean): String = repaymentStrings.repaymentsTitle(month, estimated)

  override fun loanItemTitle(name: String?, amount: BigDecimal): CharSequence = repaymentStrings.loanItemTitle(name, amount)

  override fun loanItemSubtitle(amountRepaid: BigDecimal, amountLent: BigDecimal): CharSequence = repaymentStrings.loanItemSubtitle(amountRepaid, amountLent)

  fun getMonthlyTitle(): String = dorveNorCardStrings.getMonthlyTitle()

  fun getMonthlySubtitle(): String = dorveNorCardStrings.getMonthlySubtitle()

  override fun repaymentsSubtitle(amount: BigDecimal?, estimated: Boolean): String = repaymentStrings.repaymentsSubtitle(amount, estimated)
}
