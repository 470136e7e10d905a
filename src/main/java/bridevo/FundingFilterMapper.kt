/*
 * Maps a FundingFilter to the API's LoanSearchStatus; UNKNOWN reaches the else branch and becomes
 * UNKNOWN__.
 */
package bridevo

import api.schema.LoanSearchStatus

fun FundingFilter.toApi() = when (this) {
  FundingFilter.ALL -> LoanSearchStatus.all
  FundingFilter.FUNDED -> LoanSearchStatus.funded
  FundingFilter.FUNDRAISING -> LoanSearchStatus.fundraising
  else -> LoanSearchStatus.UNKNOWN__
}
