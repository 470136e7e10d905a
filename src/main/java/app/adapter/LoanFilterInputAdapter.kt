/*
 * Writes a LoanSearchFilters object as a flat set of keyed fields and never reads one, because a
 * always throws IllegalStateException. Method b checks each property in a fixed order and writes
 * only those that are g0_2.c_2 instances, so a filter with nothing set yields no keys. Range-like
 * properties are delegated to MinMaxAdapter and status to StringEnumAdapter3. The remaining
 * properties go through chains composed from d_2 members.
 */
package app.adapter

import h5.b_2
import h5.d_2
import h5.g0_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.LoanSearchFilters

object LoanFilterInputAdapter : b_2<LoanSearchFilters> {
  /**
   * This always throws, so this type can be written but never read back.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanSearchFilters {
    throw IllegalStateException("Input type used in output position")
  }


  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanSearchFilters
  ) {
    // The key is written before the value. The property is passed to the composed adapter as it
    // is, still a g0_2.c_2, not unwrapped.
    if (value.activity is g0_2.c_2) {
      writer.l("activity")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.activity)
    }
    // arrearsRate, avgBorrowerCost, defaultRate, lenderTerm, profitability and riskRating all
    // share the same chain around MinMaxAdapter. Each value is therefore written as an object with
    // optional min and max keys.
    if (value.arrearsRate is g0_2.c_2) {
      writer.l("arrearsRate")
      d_2.e(d_2.b(d_2.d(MinMaxAdapter, false))).b(writer,
          customScalarAdapters, value.arrearsRate)
    }
    if (value.avgBorrowerCost is g0_2.c_2) {
      writer.l("avgBorrowerCost")
      d_2.e(d_2.b(d_2.d(MinMaxAdapter, false))).b(writer,
          customScalarAdapters, value.avgBorrowerCost)
    }
    // There are two distinct keys for city and state. cityStateFilter is written under city_state
    // and cityStateList under cityState, and both can be emitted together.
    if (value.cityStateFilter is g0_2.c_2) {
      writer.l("city_state")
      d_2.e(d_2.b(d_2.a(d_2.i))).b(writer,
          customScalarAdapters, value.cityStateFilter)
    }
    if (value.cityStateList is g0_2.c_2) {
      writer.l("cityState")
      d_2.e(d_2.b(d_2.a(d_2.i))).b(writer,
          customScalarAdapters, value.cityStateList)
    }
    if (value.country is g0_2.c_2) {
      writer.l("country")
      d_2.e(d_2.b(d_2.a(d_2.i))).b(writer,
          customScalarAdapters, value.country)
    }
    // currencyLossPossible, dafEligible, excludeNonRated, expiringSoon, hasResearchScore, isGroup
    // and isMatched all share the d_2.l chain.
    if (value.currencyLossPossible is g0_2.c_2) {
      writer.l("currencyLossPossible")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.currencyLossPossible)
    }
    if (value.dafEligible is g0_2.c_2) {
      writer.l("dafEligible")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.dafEligible)
    }
    if (value.defaultRate is g0_2.c_2) {
      writer.l("defaultRate")
      d_2.e(d_2.b(d_2.d(MinMaxAdapter, false))).b(writer,
          customScalarAdapters, value.defaultRate)
    }
    // distributionModel and gender wrap RepaymentTypeAdapter and GenderAdapter in d_2.b only,
    // without the d_2.a layer used by loanIds, loanTags and similar properties.
    if (value.distributionModel is g0_2.c_2) {
      writer.l("distributionModel")
      d_2.e(d_2.b(RepaymentTypeAdapter)).b(writer,
          customScalarAdapters, value.distributionModel)
    }
    if (value.excludeNonRated is g0_2.c_2) {
      writer.l("excludeNonRated")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.excludeNonRated)
    }
    if (value.expiringSoon is g0_2.c_2) {
      writer.l("expiringSoon")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.expiringSoon)
    }
    if (value.gender is g0_2.c_2) {
      writer.l("gender")
      d_2.e(d_2.b(GenderAdapter)).b(writer,
          customScalarAdapters, value.gender)
    }
    if (value.hasResearchScore is g0_2.c_2) {
      writer.l("hasResearchScore")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.hasResearchScore)
    }
    if (value.isGroup is g0_2.c_2) {
      writer.l("isGroup")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.isGroup)
    }
    // lenderFavorite and loanLimit use the single d_2.k chain, unlike loanIds and the other
    // d_2.a(d_2.k) properties.
    if (value.lenderFavorite is g0_2.c_2) {
      writer.l("lenderFavorite")
      d_2.e(d_2.k).b(writer, customScalarAdapters,
          value.lenderFavorite)
    }
    if (value.lenderTerm is g0_2.c_2) {
      writer.l("lenderTerm")
      d_2.e(d_2.b(d_2.d(MinMaxAdapter, false))).b(writer,
          customScalarAdapters, value.lenderTerm)
    }
    if (value.loanIds is g0_2.c_2) {
      writer.l("loanIds")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.loanIds)
    }
    if (value.loanLimit is g0_2.c_2) {
      writer.l("loanLimit")
      d_2.e(d_2.k).b(writer, customScalarAdapters,
          value.loanLimit)
    }
    if (value.loanTags is g0_2.c_2) {
      writer.l("loanTags")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.loanTags)
    }
    if (value.matcherAccountId is g0_2.c_2) {
      writer.l("matcherAccountId")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.matcherAccountId)
    }
    if (value.partner is g0_2.c_2) {
      writer.l("partner")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.partner)
    }
    if (value.profitability is g0_2.c_2) {
      writer.l("profitability")
      d_2.e(d_2.b(d_2.d(MinMaxAdapter, false))).b(writer,
          customScalarAdapters, value.profitability)
    }
    if (value.riskRating is g0_2.c_2) {
      writer.l("riskRating")
      d_2.e(d_2.b(d_2.d(MinMaxAdapter, false))).b(writer,
          customScalarAdapters, value.riskRating)
    }
    if (value.sector is g0_2.c_2) {
      writer.l("sector")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.sector)
    }
    // StringEnumAdapter3.b writes each LoanSearchStatus it receives as its rawValue string.
    if (value.status is g0_2.c_2) {
      writer.l("status")
      d_2.e(d_2.b(StringEnumAdapter3)).b(writer,
          customScalarAdapters, value.status)
    }
    if (value.theme is g0_2.c_2) {
      writer.l("theme")
      d_2.e(d_2.b(d_2.a(d_2.i))).b(writer,
          customScalarAdapters, value.theme)
    }
    if (value.trustee is g0_2.c_2) {
      writer.l("trustee")
      d_2.e(d_2.b(d_2.a(d_2.k))).b(writer,
          customScalarAdapters, value.trustee)
    }
    // isMatched is checked last, after trustee. Its key therefore ends the written field order
    // instead of falling into the alphabetical sequence the other keys follow.
    if (value.isMatched is g0_2.c_2) {
      writer.l("isMatched")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.isMatched)
    }
  }
}
