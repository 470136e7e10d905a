/*
 * Builds the fixed set of search filter options, taking every title from a CriteriaLabelProvider.
 * Each property is a getter, so every read creates new criteria objects and calls the label
 * provider again. Ranged filters come from one shared helper that emits one criterion per
 * RangeStep. The other filters are fixed two-item lists whose order is the order written here.
 */
package app.search.criteria

import app.search.SearchCategory
import ranges.RangeStep
import bridevo.FundingFilter
import bridevo.Gender
import bridevo.PartnerChannel
import criteria.labels.CriteriaLabelProvider
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.CurrencyLossSearchCriteria
import org.lanralor.lending.search.model.criteria.DistributionModelSearchCriteria
import org.lanralor.lending.search.model.criteria.DonorAdvisedFundEligibleSearchCriteria
import org.lanralor.lending.search.model.criteria.ExperimentalPartnerSearchCriteria
import org.lanralor.lending.search.model.criteria.ExpiringSoonSearchCriteria
import org.lanralor.lending.search.model.criteria.GenderSearchCriteria
import org.lanralor.lending.search.model.criteria.GroupSearchCriteria
import org.lanralor.lending.search.model.criteria.LoanStatusSearchCriteria
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria
import org.lanralor.lending.search.model.criteria.PromoEligibleSearchCriteria
import org.lanralor.lending.search.model.criteria.ResearchScoreSearchCriteria
import org.lanralor.lending.search.model.criteria.ValueMatchedSearchCriteria
import org.lanralor.lending.search.model.criteria.range.CostToBorrowerSearchCriteria
import org.lanralor.lending.search.model.criteria.range.DefaultLossRateSearchCriteria
import org.lanralor.lending.search.model.criteria.range.DelinquencyRateSearchCriteria
import org.lanralor.lending.search.model.criteria.range.LoanLengthSearchCriteria
import org.lanralor.lending.search.model.criteria.range.ProfitabilitySearchCriteria
import org.lanralor.lending.search.model.criteria.range.RangedSearchCriteria
import org.lanralor.lending.search.model.criteria.range.RiskRatingSearchCriteria

/**
 * Holds no state besides stringProvider, so every CriteriaProvider value is derived from it alone.
 */
class SearchCriteriaFactory(private val stringProvider: CriteriaLabelProvider) : CriteriaProvider {
    /**
     * orEmpty turns a null basketId into an empty string, so PromoEligibleSearchCriteria always
     * receives a non-null id.
     */
    override fun getBasketCriteria(basketId: String?): SearchCriteria =
        PromoEligibleSearchCriteria(stringProvider.getPromoEligibleLabel(), basketId = basketId.orEmpty())

    /**
     * The given country criteria are passed through unchanged and grouped under
     * SearchCategory.WHERE with the new-countries title.
     */
    override fun getNewCountriesCriteria(from: List<CountrySearchCriteria>): NewCountriesSearchCriteria =
        NewCountriesSearchCriteria(stringProvider.getNewCountriesLabel(), SearchCategory.WHERE, from)

    /**
     * Each of the five single-criterion properties below wraps one criteria type with only a title
     * from the label provider; no other argument is set here.
     */
    override val currencyCriteria: SearchCriteria
        get() = DonorAdvisedFundEligibleSearchCriteria(title = stringProvider.getOptionalLabel())

    override val expiringSoon: SearchCriteria
        get() = ResearchScoreSearchCriteria(title = stringProvider.getEnabledLabel())

    override val riskCriteria: SearchCriteria
        get() = CurrencyLossSearchCriteria(title = stringProvider.getNoneLabel())

    override val cityCriteria: SearchCriteria
        get() = ExperimentalPartnerSearchCriteria(title = stringProvider.getNewLabel())

    override val lenderCriteria: SearchCriteria
        get() = ValueMatchedSearchCriteria(title = stringProvider.getAnyLabel())

    /**
     * Each ranged property goes through buildRangedCriteria, so it has one entry per RangeStep.
     * That step is both stored in the criterion and passed to the label provider to build its
     * title.
     */
    override val distributionCriteria: List<SearchCriteria>
        get() = buildRangedCriteria {
            CostToBorrowerSearchCriteria(
                it,
                title = stringProvider.getAverageRangeLabel(it)
            )
        }

    override val activityCriteria: List<SearchCriteria>
        get() = buildRangedCriteria {
            DefaultLossRateSearchCriteria(
                it,
                title = stringProvider.getDefaultRangeLabel(it)
            )
        }

    override val countryCriteria: List<SearchCriteria>
        get() = buildRangedCriteria {
            LoanLengthSearchCriteria(
                it,
                title = stringProvider.getMinRangeLabel(it)
            )
        }

    override val groups: List<SearchCriteria>
        get() = buildRangedCriteria {
            DelinquencyRateSearchCriteria(
                it,
                title = stringProvider.getMaxRangeLabel(it)
            )
        }

    /**
     * These ranged lists keep their concrete element type because buildRangedCriteria is generic
     * in T.
     */
    override val riskRatings: List<RiskRatingSearchCriteria>
        get() = buildRangedCriteria {
            RiskRatingSearchCriteria(
                it,
                title = stringProvider.getCountRangeLabel(it)
            )
        }

    override val profitabilities: List<ProfitabilitySearchCriteria>
        get() = buildRangedCriteria {
            ProfitabilitySearchCriteria(
                it,
                title = stringProvider.getSumRangeLabel(it)
            )
        }

    /**
     * Each gender is used both as the filter value and as the key for its title lookup.
     */
    override val genders: List<GenderSearchCriteria>
        get() = listOf(
            GenderSearchCriteria(
                gender = Gender.FEMALE,
                title = stringProvider.getGenderLabel(Gender.FEMALE),
            ),
            GenderSearchCriteria(
                gender = Gender.MALE,
                title = stringProvider.getGenderLabel(Gender.MALE),
            )
        )

    override val distributionModels: List<DistributionModelSearchCriteria>
        get() = listOf(
            DistributionModelSearchCriteria(
                value = PartnerChannel.FIELD_PARTNER,
                title = stringProvider.getModelLabel(PartnerChannel.FIELD_PARTNER)
            ),
            DistributionModelSearchCriteria(
                value = PartnerChannel.DIRECT,
                title = stringProvider.getModelLabel(PartnerChannel.DIRECT)
            )
        )

    /**
     * Only FUNDED and FUNDRAISING are offered, and each title is looked up with the same
     * FundingFilter value the criterion carries.
     */
    override val loanStatuses: List<LoanStatusSearchCriteria>
        get() = listOf(
            LoanStatusSearchCriteria(
                title = stringProvider.getStatusLabel(FundingFilter.FUNDED),
                value = FundingFilter.FUNDED
            ),
            LoanStatusSearchCriteria(
                title = stringProvider.getStatusLabel(FundingFilter.FUNDRAISING),
                value = FundingFilter.FUNDRAISING
            )
        )

    /**
     * The isGroup true entry comes first and the false one second; the filter value is the
     * boolean, not the title.
     */
    override val groupList: List<GroupSearchCriteria>
        get() = listOf(
            GroupSearchCriteria(isGroup = true, title = stringProvider.getDefaultLabel()),
            GroupSearchCriteria(isGroup = false, title = stringProvider.getVerifiedLabel())
        )

    /**
     * Index 0 always carries value true and index 1 value false.
     */
    override val expiringSoonList: List<ExpiringSoonSearchCriteria>
        get() = listOf(
            ExpiringSoonSearchCriteria(title = stringProvider.getUnknownLabel(), value = true),
            ExpiringSoonSearchCriteria(title = stringProvider.getOtherLabel(), value = false)
        )

    /**
     * Maps every RangeStep, in declaration order, through create, so a step added to the enum
     * shows up in every ranged list at once. For example, with three steps each ranged property
     * returns three criteria.
     */
    private fun <T : RangedSearchCriteria> buildRangedCriteria(
        create: (RangeStep) -> T
    ): List<T> {
        return RangeStep.values().map { create(it) }
    }
}
