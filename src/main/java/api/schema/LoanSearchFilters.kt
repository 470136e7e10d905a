/*
 * Holds the filter fields of a loan search as one immutable value. Every field is wrapped in g0_2
 * and defaults to g0_2.a_2.b, so a caller passes only the filters it needs as named arguments.
 * Numeric bounds such as riskRating and defaultRate reuse MinMaxRange, while status takes the
 * LoanSearchStatus enum.
 */
package api.schema

import h5.g0_2

/**
 * Being a data class, two filter sets with the same field values compare equal, and copy can
 * change one filter while keeping the rest.
 */
data class LoanSearchFilters(
  val activity: g0_2<List<Int?>?> = g0_2.a_2.b,
  val arrearsRate: g0_2<MinMaxRange?> = g0_2.a_2.b,
  val avgBorrowerCost: g0_2<MinMaxRange?> = g0_2.a_2.b,
  val cityStateFilter: g0_2<List<String?>?> = g0_2.a_2.b,
  val cityStateList: g0_2<List<String?>?> = g0_2.a_2.b,
  val country: g0_2<List<String?>?> = g0_2.a_2.b,
  val currencyLossPossible: g0_2<Boolean?> = g0_2.a_2.b,
  val dafEligible: g0_2<Boolean?> = g0_2.a_2.b,
  val defaultRate: g0_2<MinMaxRange?> = g0_2.a_2.b,
  val distributionModel: g0_2<DistributionModel?> = g0_2.a_2.b,
  val excludeNonRated: g0_2<Boolean?> = g0_2.a_2.b,
  val expiringSoon: g0_2<Boolean?> = g0_2.a_2.b,
  val gender: g0_2<GenderEnum?> = g0_2.a_2.b,
  val hasResearchScore: g0_2<Boolean?> = g0_2.a_2.b,
  val isGroup: g0_2<Boolean?> = g0_2.a_2.b,
  val lenderFavorite: g0_2<Int?> = g0_2.a_2.b,
  val lenderTerm: g0_2<MinMaxRange?> = g0_2.a_2.b,
  val loanIds: g0_2<List<Int?>?> = g0_2.a_2.b,
  val loanLimit: g0_2<Int?> = g0_2.a_2.b,
  val loanTags: g0_2<List<Int?>?> = g0_2.a_2.b,
  val matcherAccountId: g0_2<List<Int?>?> = g0_2.a_2.b,
  val partner: g0_2<List<Int?>?> = g0_2.a_2.b,
  val profitability: g0_2<MinMaxRange?> = g0_2.a_2.b,
  val riskRating: g0_2<MinMaxRange?> = g0_2.a_2.b,
  val sector: g0_2<List<Int?>?> = g0_2.a_2.b,
  val status: g0_2<LoanSearchStatus?> = g0_2.a_2.b,
  val theme: g0_2<List<String?>?> = g0_2.a_2.b,
  val trustee: g0_2<List<Int?>?> = g0_2.a_2.b,
  val isMatched: g0_2<Boolean?> = g0_2.a_2.b
)
