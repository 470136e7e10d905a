/*
 * Bundles the criteria of a fundraising loan search into one immutable value. Each of its
 * seventeen fields covers one loan attribute and holds a g0_2 of that attribute's filter input
 * type.
 */
package api.schema

import h5.g0_2

/**
 * Every field defaults to g0_2.a_2, so callers pass only the criteria they set, by name.
 * lenderRepaymentTerm alone takes IntFilterModifierInput, which adds a range to the Int
 * comparisons.
 */
data class FundraisingLoanSearchFilterInput(
  val activityId: g0_2<IntKeyFilterModifierInput> = g0_2.a_2,
  val countryIsoCode: g0_2<StringKeyFilterInput> = g0_2.a_2,
  val description: g0_2<StringKeyFilterInput> = g0_2.a_2,
  val distributionModel: g0_2<DistributionModelEnumFilterInput> = g0_2.a_2,
  val gender: g0_2<GenderEnumFilterModifierInput> = g0_2.a_2,
  val isIndividual: g0_2<BoolKeyFilterInput> = g0_2.a_2,
  val lenderRepaymentTerm: g0_2<IntFilterModifierInput> = g0_2.a_2,
  val loanIds: g0_2<IntKeyFilterModifierInput> = g0_2.a_2,
  val partnerDefaultRate: g0_2<FloatFilterInput> = g0_2.a_2,
  val partnerId: g0_2<IntKeyFilterModifierInput> = g0_2.a_2,
  val partnerRiskRating: g0_2<FloatFilterInput> = g0_2.a_2,
  val region: g0_2<StringKeyFilterInput> = g0_2.a_2,
  val sector: g0_2<StringKeyFilterInput> = g0_2.a_2,
  val sectorId: g0_2<IntKeyFilterModifierInput> = g0_2.a_2,
  val tagId: g0_2<IntListFilterModifierInput> = g0_2.a_2,
  val theme: g0_2<StringListFilterInput> = g0_2.a_2,
  val themeId: g0_2<IntListFilterModifierInput> = g0_2.a_2
)
