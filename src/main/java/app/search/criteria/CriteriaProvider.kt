/*
 * Declares a source of ready-made search criteria that callers read rather than build. Some
 * properties give a single SearchCriteria, others a list of plain SearchCriteria, and others a
 * list of a concrete criteria type such as risk ratings, loan statuses, distribution models,
 * groups, profitabilities and genders. Only the two functions take input. getBasketCriteria
 * accepts a nullable basket id, so implementations must handle null. getNewCountriesCriteria
 * builds one NewCountriesSearchCriteria from a list of country criteria, such as
 * FacetCriteriaProvider.countries.
 */
package app.search.criteria

import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.DistributionModelSearchCriteria
import org.lanralor.lending.search.model.criteria.ExpiringSoonSearchCriteria
import org.lanralor.lending.search.model.criteria.GenderSearchCriteria
import org.lanralor.lending.search.model.criteria.GroupSearchCriteria
import org.lanralor.lending.search.model.criteria.LoanStatusSearchCriteria
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria
import org.lanralor.lending.search.model.criteria.range.ProfitabilitySearchCriteria
import org.lanralor.lending.search.model.criteria.range.RiskRatingSearchCriteria

interface CriteriaProvider {
    val expiringSoon: SearchCriteria
    val expiringSoonList: List<ExpiringSoonSearchCriteria>
    val riskCriteria: SearchCriteria
    val riskRatings: List<RiskRatingSearchCriteria>
    val cityCriteria: SearchCriteria
    val activityCriteria: List<SearchCriteria>
    val countryCriteria: List<SearchCriteria>
    val lenderCriteria: SearchCriteria
    val currencyCriteria: SearchCriteria
    val loanStatuses: List<LoanStatusSearchCriteria>
    val distributionCriteria: List<SearchCriteria>
    val distributionModels: List<DistributionModelSearchCriteria>
    val groups: List<SearchCriteria>
    val groupList: List<GroupSearchCriteria>
    val profitabilities: List<ProfitabilitySearchCriteria>
    val genders: List<GenderSearchCriteria>
    fun getBasketCriteria(basketId: String?): SearchCriteria
    fun getNewCountriesCriteria(from: List<CountrySearchCriteria>): NewCountriesSearchCriteria
}
