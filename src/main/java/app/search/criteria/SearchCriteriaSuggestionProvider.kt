/*
 * Gathers many criteria lists into one list at construction and answers every lookup from that
 * fixed list: default suggestions per category, lookups by name or ISO code, rebuilding criteria
 * from string parameters, and fuzzy matching of typed text. criteriaFromParams reads each
 * parameter key on its own and appends its matches in a fixed order, without removing duplicates.
 * Free text goes through suggestionsFor, which narrows the candidates by category, adds the basket
 * criterion, and hands them to filterWithComparison for scoring and ranking on the main
 * dispatcher.
 */
package app.search.criteria

import app.coroutines2.DispatcherProvider
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.promotedWhoSearchCriteria
import app.search.SearchCategory
import app.util.equalsIgnoreCase
import app.util.ifFalse
import app.util.ifTrue
import app.util.jaroWinklerSimilarity
import app.util.nonEmptyOrNull
import app.util.splitToIntList
import app.util.toLowerUs
import bridevo.FundingFilter
import bridevo.Gender
import bridevo.PartnerChannel
import java.util.Locale
import kotlin.math.round
import kotlinx.coroutines.withContext
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria
import org.lanralor.lending.search.model.criteria.SectorSearchCriteria
import org.lanralor.lending.search.model.criteria.range.RegionSearchCriteria
import org.lanralor.lending.search.repository.RefreshableSearchCriteriaRepository

/**
 * Forwards every member of both provider interfaces to the injected instances; the criteria lists
 * and basket helpers used below are not declared in this class.
 */
class SearchCriteriaSuggestionProvider(
    private val remoteConfig: RemoteConfig,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val searchCriteriaFactory: CriteriaProvider,
    private val searchFacetsQueryParser: FacetCriteriaProvider,
) : CriteriaProvider by searchCriteriaFactory, FacetCriteriaProvider by searchFacetsQueryParser {

    /**
     * Built once, during construction, by collectAllCriteria, so later changes in the providers
     * are not seen; every lookup below searches this snapshot.
     */
    private val criteria: List<SearchCriteria> = collectAllCriteria()

    /**
     * Concatenates the lists in a fixed order and does not remove duplicates. That order decides
     * which criterion findCriteriaByName returns and the order of results that are not sorted
     * later; each call builds a new list.
     */
    fun collectAllCriteria(): List<SearchCriteria> {
        val searchCriteria = mutableListOf<SearchCriteria>()

        searchCriteria += activities
        searchCriteria += sectors
        searchCriteria += regions
        searchCriteria += countries
        searchCriteria += tags
        searchCriteria += themes
        searchCriteria += riskCriteria
        searchCriteria += currencyCriteria
        searchCriteria += cityCriteria
        searchCriteria += lenderCriteria
        searchCriteria += distributionModels
        searchCriteria += expiringSoonList
        searchCriteria += genders
        searchCriteria += groupList
        searchCriteria += distributionCriteria
        searchCriteria += activityCriteria
        searchCriteria += groups
        searchCriteria += countryCriteria
        searchCriteria += profitabilities
        searchCriteria += expiringSoon
        searchCriteria += riskRatings
        searchCriteria += loanStatuses

        return searchCriteria
    }

    /**
     * Negating both scores sorts higher similarity first, so 0.92 comes before 0.81 because -0.92
     * is smaller. sortedWith is stable, so equal scores keep their candidate order.
     */
    private class ScoreComparator : Comparator<SearchComparison> {
        override fun compare(o1: SearchComparison, o2: SearchComparison): Int {
            return (-o1.score).compareTo(-o2.score)
        }
    }

    // Provides initial suggestions for a category, or for every category when none is given
    fun suggestForBasket(type: SearchCategory?, basket: String?): List<SearchCriteria> {

        val suggestions = mutableListOf<SearchCriteria>()

        // WHO, WHERE, WHAT and WITH each build their own list. A null category reaches the else
        // branch, which calls this method again for every SearchCategory value and joins the
        // results.
        when (type) {
            SearchCategory.WHO -> {
                // Promoted names are compared with lowercased criterion names, so a remote entry
                // matches only if it is written in lowercase.
                val whoSearchCriteria = remoteConfig.promotedWhoSearchCriteria
                suggestions += genders

                suggestions += groupList
                suggestions += this.criteria
                    .mapNotNull { criteria ->
                        if (whoSearchCriteria.contains(criteria.name.lowercase(Locale.US))) criteria else null
                    }
            }

            SearchCategory.WHERE -> {
                // Regions are taken from the snapshot and sorted by name with RegionComparator;
                // the WHAT branch does the same for sectors.
                suggestions += this.criteria
                    .filterIsInstance<RegionSearchCriteria>()
                    .sortedWith(RegionComparator())
            }

            SearchCategory.WHAT -> {
                suggestions += this.criteria
                    .filterIsInstance<SectorSearchCriteria>()
                    .sortedWith(SectorComparator())
            }

            // The order of these additions is the order in which WITH suggestions are returned.
            SearchCategory.WITH -> {
                suggestions += lenderCriteria
                suggestions += expiringSoonList
                suggestions += distributionModels
                suggestions += riskCriteria
                suggestions += countryCriteria
                suggestions += riskRatings
                suggestions += distributionCriteria
                suggestions += activityCriteria
                suggestions += groups
                suggestions += profitabilities
                suggestions += expiringSoon
                suggestions += cityCriteria
                suggestions += currencyCriteria
            }

            else -> suggestions += SearchCategory.values().flatMap { category -> suggestForBasket(category, basket) }
        }

        // A suggestion is kept only if some snapshot criterion has exactly the same name; matching
        // is by name, not by identity.
        val availableNames = this.criteria.map { it.name }

        return suggestions
            .filter { availableNames.contains(it.name) }
            .toMutableList()
            .apply {
                // The basket criterion goes first only when a basket is given and the category is
                // WITH, WHAT or null; WHO and WHERE never get it. It is added after the name
                // filter, so it need not appear in the snapshot.
                if (basket != null && (
                        type == SearchCategory.WITH || type == SearchCategory.WHAT || type == null
                        )
                ) {
                    add(0, getBasketCriteria(basket))
                }
            }
    }

    /**
     * Finds all [SearchCriteria] items that match the given names
     */
    fun findCriteriaByNames(names: List<String>): List<SearchCriteria> {
        // Both the requested names and the candidate names are lowercased with toLowerUs, so case
        // is ignored. Results follow snapshot order rather than the order of names, and an empty
        // names list gives an empty result.
        val nameSearch = names.map { it.toLowerUs() }

        return this.criteria
            .filter { nameSearch.contains(it.name.toLowerUs()) }
    }

    /**
     * Finds the first [SearchCriteria] item whose name matches the provided string, ignoring case
     */
    fun findCriteriaByName(name: String) = this.criteria
        .firstOrNull { it.name.equals(name, ignoreCase = true) }

    /**
     * Gets all country items whose ISO code is not in the provided [isoCodes] and maps
     * them into a [NewCountriesSearchCriteria] object
     */
    fun newCountriesExcluding(isoCodes: List<String>): NewCountriesSearchCriteria {

        // ISO codes are compared exactly, including case; an empty isoCodes list keeps every
        // country.
        val allCountries = this.criteria
            .filterIsInstance<CountrySearchCriteria>()
            .filterNot { isoCodes.contains(it.code) }

        return getNewCountriesCriteria(allCountries)
    }

    // Maps query parameters to the matching search criteria
    fun criteriaFromParams(params: Map<String, String>): List<SearchCriteria> {

        // Each key appends to this list on its own, so a criterion matched by two keys appears
        // twice, and an absent key adds nothing.
        val criteriaToUpdate = mutableListOf<SearchCriteria>()

        // activity accepts only an integer id list; if splitToIntList yields null nothing is
        // added, whereas sector and theme fall back to names.
        params["activity"]?.splitToIntList()?.let { ids ->
            criteriaToUpdate += activities
                .filter { it.id in ids }
        }

        // If the value does not parse as ids, it is lowercased and split on ',' and then on '~'.
        // "Food~Retail,Health" gives food, retail and health, and each is compared with the
        // lowercased sector name.
        params["sector"]
            ?.let { sectorsSearch ->
                sectorsSearch
                    .splitToIntList()
                    ?.let { ids ->
                        criteriaToUpdate += sectors
                            .filter { it.id in ids }
                    }
                    ?: run {
                        criteriaToUpdate += sectors
                            .filter { sector ->
                                sectorsSearch
                                    .toLowerUs()
                                    ?.split(",")
                                    ?.fold(
                                        mutableListOf<String>(),
                                        { acc, s ->
                                            acc.addAll(s.split("~"))
                                            acc
                                        }
                                    )
                                    ?.contains(sector.name.toLowerUs()) == true
                            }
                    }
            }

        // countries is read once so that the name lookup and the final country filter use the same
        // list.
        val allCountries = countries

        // Each '~' segment keeps the part after the last '>', trimmed, so "Africa>Kenya~Peru" yields
        // "Kenya" and "Peru". Each name is resolved through findType to a lowercased country
        // code.
        params["country"]
            ?.let { countrySearch ->
                countrySearch
                    .split("~")
                    .fold(mutableListOf<String>()) { acc, s ->
                        s.split(">").last().trim().let { acc.add(it) }
                        acc
                    }
                    .let { countryNamesList ->
                        countryNamesList
                            .fold(mutableListOf<String>()) { acc, countryName ->
                                val type = RefreshableSearchCriteriaRepository.formatName(countryName)

                                // A name that matches no country is dropped. If the resulting list
                                // comes back null, the elvis below reads the whole raw value as a
                                // comma-separated list instead, so a value such as "KE,UG" becomes
                                // ke and ug.
                                allCountries
                                    .firstOrNull { country -> country.name.equalsIgnoreCase(type) }
                                    ?.code
                                    ?.toLowerUs()
                                    ?.let { acc.add(it) }

                                acc
                            }
                            .nonEmptyOrNull()
                    }
                    ?: countrySearch
                        .toLowerUs()
                        ?.split(",")
                        ?.nonEmptyOrNull()
            }
            ?.toSet()
            ?.let { searchNames ->

                // Country codes already covered by a matched region
                val countryCodes = mutableSetOf<String>()

                // A region is taken when its lowercased name is in the set or when all of its
                // lowercased codes are. Its codes are recorded so its countries are not added
                // again. With ke and ug requested and a region whose codes are KE and UG, the
                // region is added and neither country is. Region names can only arrive through the
                // comma-split fallback, because the resolved path yields codes.
                regions
                    .filter {
                        when {
                            searchNames.contains(it.name.toLowerUs()) -> {
                                countryCodes.addAll(it.codes)
                                true
                            }
                            searchNames.containsAll(
                                it.codes.map { s -> s.toLowerUs() }
                            ) -> {
                                countryCodes.addAll(it.codes)
                                true
                            }
                            else -> false
                        }
                    }
                    .let { regions -> criteriaToUpdate += regions }

                // The request is matched against the lowercased code, but the exclusion is checked
                // with the code as stored, the same form in which region codes were recorded.
                allCountries
                    .filter { it.code.toLowerUs() in searchNames && it.code !in countryCodes }
                    .let { countries -> criteriaToUpdate += countries }
            }

        // Themes follow the same rule as sectors: ids first, then lowercased names split on ','
        // and '~'.
        params["theme"]
            ?.let { themeSearch ->

                themeSearch
                    .splitToIntList()
                    ?.let { ids ->
                        criteriaToUpdate += themes
                            .filter { it.id in ids }
                    }
                    ?: run {
                        criteriaToUpdate += themes
                            .filter { theme ->
                                themeSearch
                                    .toLowerUs()
                                    ?.split(",")
                                    ?.fold(
                                        mutableListOf<String>(),
                                        { acc, s ->
                                            acc.addAll(s.split("~"))
                                            acc
                                        }
                                    )
                                    ?.contains(theme.name.toLowerUs()) == true
                            }
                    }
            }

        params["loanTags"]
            ?.let { loanSearch ->
                loanSearch
                    .splitToIntList()
                    ?.let { ids ->
                        criteriaToUpdate += tags
                            .filter { it.id in ids }
                    }
                    ?: run {
                        // After splitting, each name loses every '#' and its surrounding spaces,
                        // so "#Repeat Borrower~ #Women" gives repeat borrower and women; tags are
                        // then matched by lowercased name.
                        criteriaToUpdate += (
                            loanSearch
                                .toLowerUs()
                                ?.split(",")
                                ?.fold(
                                    mutableListOf<String>(),
                                    { acc, s ->
                                        acc.addAll(s.split("~"))
                                        acc
                                    }
                                )
                                ?.map { name ->
                                    name
                                        .replace("#", "")
                                        .trim()
                                }
                                ?.let { tagNames ->
                                    tags
                                        .filter { tag -> tag.name.toLowerUs() in tagNames }
                                } ?: listOf()
                            )
                    }
            }

        // String.toBoolean is true only for "true" in any case, so any other value, such as "yes"
        // or "1", selects the entries whose value is false.
        params["expiringSoon"]
            ?.toBoolean()
            ?.let { expiringSoon ->
                criteriaToUpdate += expiringSoonList.filter { it.value == expiringSoon }
            }

        params["isGroup"]
            ?.toBoolean()
            ?.let { group ->
                criteriaToUpdate += groupList.filter { it.isGroup == group }
            }

        // These flags add their list only when the value reads as true; any other value adds
        // nothing.
        params["dafEligible"]
            ?.toBoolean()
            ?.ifTrue { criteriaToUpdate += currencyCriteria }

        params["excludeNonRated"]
            ?.toBoolean()
            ?.ifTrue { criteriaToUpdate += cityCriteria }

        params["isMatched"]
            ?.toBoolean()
            ?.ifTrue { criteriaToUpdate += lenderCriteria }

        params["hasResearchScore"]
            ?.toBoolean()
            ?.ifTrue { criteriaToUpdate += expiringSoon }

        // This one is reversed: the list is added for any value other than "true", including
        // "false" or "no".
        params["currencyLossPossible"]
            ?.toBoolean()
            ?.ifFalse { criteriaToUpdate += riskCriteria }

        // The raw string is converted with PartnerChannel.fromValue and compared with each entry's
        // value; gender and status work the same way with their own converters.
        params["distributionModel"]
            ?.let { distributionModel ->
                criteriaToUpdate += distributionModels.filter {
                    it.value == PartnerChannel.fromValue(distributionModel)
                }
            }

        params["gender"]
            ?.let { gender ->
                criteriaToUpdate += genders.filter { it.gender == Gender.fromValue(gender) }
            }

        params["status"]
            ?.let { status ->
                criteriaToUpdate += loanStatuses.filter {
                    it.value == FundingFilter.fromValue(status)
                }
            }

        return criteriaToUpdate
    }

    /**
     * Scores every candidate against the query, keeps those that pass, and returns them with the
     * highest raw score first. Rounding affects only the pass test, not the ranking.
     */
    private suspend fun filterWithComparison(
        query: String,
        availableCriteria: List<SearchCriteria>
    ): List<SearchCriteria> = withContext(dispatcherProvider.mainDispatcher) {
        availableCriteria
            .mapNotNull { criteria ->
                criteria.name.jaroWinklerSimilarity(query)
                    .let { score ->

                        // Round to 2 decimal places
                        val roundedScore = round(score * 100) / 100

                        // A name passes with a rounded score of at least 0.75 or when it contains
                        // the query, ignoring case. For example, 0.746 rounds to 0.75 and passes,
                        // while 0.744 rounds to 0.74 and passes only through the substring test.
                        val validScore = roundedScore >= 0.75 || criteria.name.contains(query, ignoreCase = true)
                        if (validScore) {
                            SearchComparison(criteria, score)
                        } else {
                            null
                        }
                    }
            }
            .sortedWith(ScoreComparator())
            .map { it.criteria }
    }

    /**
     * An empty query returns the default suggestions for all categories. Otherwise the snapshot is
     * narrowed by category, the basket criterion is added as a candidate, and all candidates are
     * ranked by similarity to the query.
     */
    suspend fun suggestionsFor(
        query: String,
        currentCategory: SearchCategory?,
        basket: String?
    ): List<SearchCriteria> = withContext(dispatcherProvider.mainDispatcher) {

        if (query.isEmpty()) {
            return@withContext suggestForBasket(null, basket)
        }

        val availableCriteria = this@SearchCriteriaSuggestionProvider.criteria
            .filter {
                // A null category keeps everything, and WHAT also admits WITH criteria; every
                // other category keeps only its own type. && binds tighter than ||, so the second
                // line is one condition.
                currentCategory == null || (it.type == currentCategory) ||
                        currentCategory == SearchCategory.WHAT && it.type == SearchCategory.WITH
            }
            .toMutableList()

        // The basket criterion is appended last and scored like any other, so it is returned only
        // if its name passes the threshold.
        basket?.run {
            availableCriteria.add(getBasketCriteria(this))
        }

        return@withContext filterWithComparison(query, availableCriteria)
    }

    /**
     * Orders sectors by name in natural String order, which is case-sensitive; compareValues puts
     * a null argument before any non-null one.
     */
    private class SectorComparator : Comparator<SectorSearchCriteria> {
        override fun compare(o1: SectorSearchCriteria?, o2: SectorSearchCriteria?): Int {
            return compareValues(o1?.name, o2?.name)
        }
    }

    /**
     * Applies the same name ordering to regions for the WHERE suggestions.
     */
    private class RegionComparator : Comparator<RegionSearchCriteria> {
        override fun compare(o1: RegionSearchCriteria?, o2: RegionSearchCriteria?): Int {
            return compareValues(o1?.name, o2?.name)
        }
    }
}
