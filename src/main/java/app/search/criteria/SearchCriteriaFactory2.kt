/*
 * Turns a map of URL query parameters into search criteria in two steps. normalizeParams renames
 * legacy keys and rewrites a few values through ParamKeyMapper and keyMap. This matters because
 * raw keys such as delinquency or city_state reach buildCriteria's lookups (arrearsRate,
 * cityState) only after normalizeParams renames them. buildCriteria adds a lender favorite and
 * city/state criteria, then the range criteria from buildRangeCriteria, each labelled through the
 * CriteriaLabelProvider. Parameters that are missing or fail to parse add nothing.
 */
package app.search.criteria

import criteria.labels.CriteriaLabelProvider
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.CityStateSearchCriteria
import org.lanralor.lending.search.model.criteria.LenderFavoriteSearchCriteria
import org.lanralor.lending.search.model.criteria.range.CostToBorrowerSearchCriteria
import org.lanralor.lending.search.model.criteria.range.DefaultRateSearchCriteria
import org.lanralor.lending.search.model.criteria.range.DelinquencyRateSearchCriteria
import org.lanralor.lending.search.model.criteria.range.LoanLengthSearchCriteria
import org.lanralor.lending.search.model.criteria.range.ProfitabilitySearchCriteria
import org.lanralor.lending.search.model.criteria.range.RiskRatingSearchCriteria
import ranges.buildRange
import ranges.parseRange

class SearchCriteriaFactory2(
    private val stringProvider: CriteriaLabelProvider,
) {

    /**
     * Each entry is rewritten on its own, and toMap keeps the last pair for a key. So if both tag
     * and tags are present, whichever comes later in the input's iteration order sets loanTags.
     */
    fun normalizeParams(params: Map<String, String>): Map<String, String> {
        return params.asSequence()
            .map(ParamKeyMapper::normalizeEntry)
            .toMap()
    }

    fun buildCriteria(params: Map<String, String>): List<SearchCriteria> {
        val list = mutableListOf<SearchCriteria>()
        // A value that isn't a whole number gives null here, so no lender favorite criterion is
        // added.
        val lenderFavoriteId = params["lenderFavorite"]?.toIntOrNull()
        if (lenderFavoriteId != null) {
            val label = stringProvider.getOptionalLabel()
            list.add(LenderFavoriteSearchCriteria(name = label, lenderId = lenderFavoriteId))
        }

        // Several cities are passed pipe-separated: cityState=A|B yields two
        // CityStateSearchCriteria, A then B, each named by its part.
        val cityState = params["cityState"]
        cityState?.split("|")
            ?.forEach { cs ->
                list.add(CityStateSearchCriteria(name = cs))
            }

        // Range criteria always come after the lender favorite and city criteria in the result.
        list.addAll(buildRangeCriteria(params))
        return list
    }

    /**
     * Reads six keys, each independently. A key that is absent, or whose value parseRange rejects
     * with null, adds nothing; each remaining key gives one criterion. Results come in a fixed
     * order: arrears, borrower cost, default, lender term, profitability, risk. Each title or name
     * comes from buildRange applied with that type's own bounds, passed to a different label
     * method per type.
     */
    private fun buildRangeCriteria(params: Map<String, String>): List<SearchCriteria> {
        val list = mutableListOf<SearchCriteria>()
        params["arrearsRate"]?.let { str ->
            str.parseRange()?.let { range ->
                list.add(
                    DelinquencyRateSearchCriteria(
                        title = stringProvider.getMaxRangeLabel(
                            range.buildRange(
                                DelinquencyRateSearchCriteria.defaultMin,
                                DelinquencyRateSearchCriteria.defaultMax,
                            ),
                        ),
                        range = range,
                    ),
                )
            }
        }

        params["avgBorrowerCost"]?.let { str ->
            str.parseRange()?.let { range ->
                list.add(
                    CostToBorrowerSearchCriteria(
                        range = range,
                        title = stringProvider.getAverageRangeLabel(
                            range.buildRange(
                                CostToBorrowerSearchCriteria.defaultMin,
                                CostToBorrowerSearchCriteria.defaultMax,
                            ),
                        ),
                    ),
                )
            }
        }

        params["defaultRate"]?.let { str ->
            str.parseRange()?.let { range ->
                list.add(
                    DefaultRateSearchCriteria(
                        name = stringProvider.getDefaultRangeLabel(
                            range.buildRange(
                                DefaultRateSearchCriteria.defaultMin,
                                DefaultRateSearchCriteria.defaultMax,
                            ),
                        ),
                        range = range,
                    ),
                )
            }
        }

        params["lenderTerm"]?.let { str ->
            str.parseRange()?.let { range ->
                list.add(
                    LoanLengthSearchCriteria(
                        title = stringProvider.getMinRangeLabel(
                            range.buildRange(
                                LoanLengthSearchCriteria.defaultMin,
                                LoanLengthSearchCriteria.defaultMax,
                            ),
                        ),
                        range = range,
                    ),
                )
            }
        }

        params["profitability"]?.let { str ->
            str.parseRange()?.let { range ->
                list.add(
                    ProfitabilitySearchCriteria(
                        title = stringProvider.getSumRangeLabel(
                            range.buildRange(
                                ProfitabilitySearchCriteria.defaultMin,
                                ProfitabilitySearchCriteria.defaultMax,
                            ),
                        ),
                        range = range,
                    ),
                )
            }
        }

        // Unlike the other five, risk rating bounds its label with lowerBound and upperBound
        // rather than defaultMin and defaultMax.
        params["riskRating"]?.let { str ->
            str.parseRange()?.let { range ->
                list.add(
                    RiskRatingSearchCriteria(
                        range = range,
                        title = stringProvider.getCountRangeLabel(
                            range.buildRange(
                                RiskRatingSearchCriteria.lowerBound,
                                RiskRatingSearchCriteria.upperBound,
                            ),
                        ),
                    ),
                )
            }
        }
        return list
    }

    private object ParamKeyMapper {

        // Renames URL query keys, and some values, to the ones the search criteria use
        fun normalizeEntry(entry: Map.Entry<String, String>): Pair<String, String> {
            val (key, value) = entry

            // Value cases are checked before keyMap. status=fundRaising becomes
            // status=fundraising, while status with any other value passes through unchanged.
            // excludeCurrencyRisk=true turns into currencyLossPossible=false; any other value
            // keeps the key excludeCurrencyRisk, which keyMap doesn't contain.
            return when {
                key == "status" && value == "fundRaising" -> key to "fundraising"
                key == "distributionModel" && value == "fieldPartner" -> key to "field_partner"
                key == "excludeCurrencyRisk" && value == "true" -> "currencyLossPossible" to "false"
                else -> (keyMap[key] ?: key) to value
            }
        }
    }

    private companion object {

        /**
         * Several legacy keys collapse into one: tag and tags both become loanTags, and
         * matchedOnly and matcherAccountId both become isMatched. When both members of a pair are
         * present, normalizeParams keeps the last one. Keys not listed here pass through
         * unchanged.
         */
        val keyMap = mapOf(
            "tag" to "loanTags",
            "tags" to "loanTags",
            "attribute" to "theme",
            "attributes" to "theme",
            "matchedOnly" to "isMatched",
            "matcherAccountId" to "isMatched",
            "city_state" to "cityState",
            "countries" to "country",
            "delinquency" to "arrearsRate",
            "default" to "defaultRate",
            "repayment" to "lenderTerm",
            "risk" to "riskRating",
        )
    }
}
