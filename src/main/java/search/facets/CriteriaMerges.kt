/*
 * Combines two LoanSearchFilters into one, field by field, through three helpers over the Resource
 * wrapper. List fields go through concatLists, range fields through mergeRanges from RangeMerges,
 * and single-valued fields through coalesce, where the argument's value wins. concatLists falls
 * back to coalesce when either side lacks a list, so every path ends in Resource.a_2.b only when
 * neither input holds a value.
 */
package search.facets

import h5.g0_2 as Resource
import api.schema.LoanSearchFilters
import app.util.ifBothNonNull

/**
 * Prefers [value2] when it holds a value, else this; empty when neither holds one.
 */
internal fun <T> Resource<T>.coalesce(value2: Resource<T>): Resource<T> {
    // value2 is checked first, so when both hold values the argument wins: this = 5, value2 = 7
    // gives 7.
    return when {
        value2.value != null -> value2
        // Reached only when value2 holds nothing; if this is also null, the result is
        // Resource.a_2.b rather than this.
        this.value == null -> Resource.a_2.b
        else -> this
    }
}

/**
 * Merge filters field by field: lists are concatenated, ranges widened, other values coalesced.
 */
fun LoanSearchFilters.merge(that: LoanSearchFilters) = LoanSearchFilters(
    activity = activity.concatLists(that.activity),
    arrearsRate = arrearsRate.mergeRanges(that.arrearsRate),
    avgBorrowerCost = avgBorrowerCost.mergeRanges(that.avgBorrowerCost),
    cityStateList = cityStateList.concatLists(that.cityStateList),
    country = country.concatLists(that.country),
    currencyLossPossible = currencyLossPossible.coalesce(that.currencyLossPossible),
    dafEligible = dafEligible.coalesce(that.dafEligible),
    defaultRate = defaultRate.mergeRanges(that.defaultRate),
    distributionModel = distributionModel.coalesce(that.distributionModel),
    excludeNonRated = excludeNonRated.coalesce(that.excludeNonRated),
    expiringSoon = expiringSoon.coalesce(that.expiringSoon),
    isGroup = isGroup.coalesce(that.isGroup),
    lenderFavorite = lenderFavorite.coalesce(that.lenderFavorite),
    lenderTerm = lenderTerm.mergeRanges(that.lenderTerm),
    loanIds = loanIds.concatLists(that.loanIds),
    loanTags = loanTags.concatLists(that.loanTags),
    matcherAccountId = matcherAccountId.concatLists(that.matcherAccountId),
    partner = partner.concatLists(that.partner),
    profitability = profitability.mergeRanges(that.profitability),
    riskRating = riskRating.mergeRanges(that.riskRating),
    sector = sector.concatLists(that.sector),
    status = status.coalesce(that.status),
    theme = theme.concatLists(that.theme),
    trustee = trustee.concatLists(that.trustee),
    isMatched = isMatched.coalesce(that.isMatched)
)

/**
 * Merge two list resources.
 * If either is null or declined, coalesce to the other.
 */
internal fun <T> Resource<List<T>?>.concatLists(list: Resource<List<T>?>): Resource<List<T>?> {
    // When ifBothNonNull yields null, coalesce returns whichever side holds a list.
    return ifBothNonNull(value, list.value) { left, right ->
        val merged = left.toMutableList()
        // Left entries come first and duplicates are kept: [a, b] with [b] gives [a, b, b].
        merged.addAll(right)
        // toList copies into a read-only list, so the result does not share the mutable buffer.
        Resource.a(merged.toList())
    } ?: coalesce(list)
}
