/*
 * Contract for repayment texts: month titles, loan item lines and amount subtitles. estimated
 * defaults to true, and name and amount may be null where declared nullable.
 */
package mirotro

import java.math.BigDecimal
import nt.i_2

interface RepaymentStrings {
  fun repaymentsTitle(month: i_2, estimated: Boolean = true): String
  fun loanItemTitle(name: String?, amount: BigDecimal): CharSequence
  fun loanItemSubtitle(amountRepaid: BigDecimal, amountLent: BigDecimal): CharSequence
  fun repaymentsSubtitle(amount: BigDecimal?, estimated: Boolean = true): String
}
