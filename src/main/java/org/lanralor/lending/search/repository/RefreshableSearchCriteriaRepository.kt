/*
 * Answers search-criteria lookups: by name, from a URL query string, as typed suggestions and as
 * lists of new countries. All of them go through one suggestion provider, built from the search
 * facets held in the local store plus a criteria allowlist fetched from the service. Building
 * starts on the IO dispatcher when the object is constructed, and each suspending lookup awaits
 * that same deferred result. The init block then keeps the provider for the non-suspending
 * findType, asks the base repository to refresh if stale, and writes every non-null result from
 * resultFlow back into the store.
 */
package org.lanralor.lending.search.repository

import android.net.UrlQuerySanitizer
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.log.Logger
import app.loans.SearchCriteriaService
import app.remoteconfig.RemoteConfig
import app.remoteconfig.searchFilterCacheInterval
import app.search.SearchCategory
import app.search.criteria.SearchCriteriaFactory
import app.search.criteria.SearchCriteriaFactory2
import app.search.criteria.SearchCriteriaSuggestionProvider
import app.search.criteria.SearchFacetsMapper
import app.search.criteria.SearchUrlSanitizerFactory
import app.search.criteria2.SearchCriteriaStore
import criteria.labels.CriteriaLabelProvider
import data.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.network.queries.SearchFacetsQuery
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.NewCountriesSearchCriteria

/**
 * prefsManager and authProvider are only handed to the base repository and are not kept as fields
 * here.
 */
class RefreshableSearchCriteriaRepository(
    private val searchCriteriaStringProvider: CriteriaLabelProvider,
    private val queryParamSearchCriteriaProvider: SearchCriteriaFactory2,
    private val searchCriteriaService: SearchCriteriaService,
    private val remoteConfig: RemoteConfig,
    private val logger: Logger,
    private val searchFilterStore: SearchCriteriaStore,
    private val dispatcherProvider: DispatcherProvider,
    private val querySanitizerProvider: SearchUrlSanitizerFactory,
    prefsManager: PreferencesManager,
    authProvider: Availability,
) : RefreshableRepository<SearchFacetsQuery.Data>(
    prefsManager,
    logger,
    authProvider = authProvider,
    dispatcherProvider = dispatcherProvider,
    requiresCachedData = false
), SearchCriteriaRepository {

    private val tagName: String = RefreshableSearchCriteriaRepository::class.java.simpleName
    override val name: String = RefreshableSearchCriteriaRepository::class.java.simpleName
    override val refreshKey: String = "search_filter_cache_timestamp"
    override val requiresAuth: Boolean get() = hasLoaded

    /**
     * Read once during construction, so a remote config change made afterwards does not alter this
     * instance's maximum age.
     */
    override val maxAgeMillis: Long = remoteConfig.searchFilterCacheInterval
    /**
     * The SupervisorJob keeps a failed child from cancelling its siblings, so an exception in the
     * init launch does not cancel the deferred provider build.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher)
    /**
     * Stays null until the init coroutine has awaited the provider, so findType returns null for
     * any name before that point.
     */
    private var cachedFilters: SearchCriteriaSuggestionProvider? = null
    /**
     * async starts eagerly, so the build begins at construction and every lookup shares the single
     * result. It must be declared above the init block because initializers and init blocks run in
     * declaration order.
     */
    val deferredSuggestionProvider = scope.async {
        getSearchCriteriaSuggestionProvider()
    }
    private var hasLoaded = false

    override fun findType(name: String): SearchCategory? {
        // A name equal to "united states" in any case gets "The " prefixed before the lookup,
        // while every other name is looked up unchanged.
        val formattedName = CountryNameFormatter.formatName(name)
        return cachedFilters?.findCriteriaByName(formattedName)?.type
    }

    /**
     * Loads the suggestion provider, refreshes stale data and caches search filters received from the network.
     */
    init {
        scope.launch {
            // runCatching absorbs any failure in these steps. If the await throws, the refresh and
            // the collection are both skipped and nothing reaches the scope.
            runCatching {
                cachedFilters = deferredSuggestionProvider.await()
                refreshIfStale()
                // catch only sees errors raised upstream in resultFlow. It logs them and ends the
                // collection without rethrowing.
                resultFlow.catch {
                    logger.warn(tagName, it, "Failed to load search filters")
                }.collect { result ->
                    val data = result?.valueOrNull
                    logger.debug(tagName, message = "refreshing search filters from network call: ${data != null}")
                    // Null results, including failures whose valueOrNull is null, leave the
                    // existing stored criteria untouched.
                    if (data != null) {
                        searchFilterStore.cacheSearchCriteria(data)
                    }
                }
            }
        }
    }

    override suspend fun fetch(): Result2<SearchFacetsQuery.Data> {
        return withContext(dispatcherProvider.ioDispatcher) {
            try {
                searchCriteriaService.getSearchCriteria()
            } catch (ex: Exception) {
                Result2.Failure(ApiError.fromThrowable(ex))
            }
        }
    }

    private suspend fun getCachedData(): SearchFacetsQuery.Data {
        logger.debug(tagName, message = "getSearchCriteria")
        return try {
            searchFilterStore.getCachedSearchCriteria().also { data ->
                logger.debug(tagName, message = "Retrieved data: ${data.lend != null}")
            }
        } catch (ex: Exception) {
            logger.error(tagName, ex, "Failed to retrieve data from cache")
            // An empty Data(null) lets the suggestion provider still be built when reading the
            // store fails.
            SearchFacetsQuery.Data(null)
        }
    }

    private suspend fun getSearchCriteriaByCriteriaNames(criteriaNameParam: String?): List<SearchCriteria>? {
        return criteriaNameParam?.let { names ->
            val nameList = names.split(",")
            // An empty match list becomes null, so callers treat no matches the same as no
            // criteria parameter.
            deferredSuggestionProvider.await().findCriteriaByNames(nameList).ifEmpty { null }
        }
    }

    private suspend fun getSearchCriteriaByParams(params: Map<String, String>): List<SearchCriteria>? {
        return mutableListOf<SearchCriteria>().let {
            val suggestionProvider = deferredSuggestionProvider.await()
            // Criteria known to the suggestion provider come first, followed by those the factory
            // builds from the same normalized params.
            it.addAll(suggestionProvider.criteriaFromParams(params))
            it.addAll(queryParamSearchCriteriaProvider.buildCriteria(params))
            it
        }.ifEmpty { null }
    }

    private suspend fun getSearchCriteriaSuggestionProvider(): SearchCriteriaSuggestionProvider {
        logger.debug(tagName, message = "getSearchCriteriaSuggestionProvider")
        val apiData = getCachedData()
        val allowedCriteria = try {
            searchCriteriaService.getSearchCriteriaAllowlist()
        } catch (ex: Exception) {
            // A failed allowlist call does not stop the build; the failure is passed on to
            // SearchFacetsMapper with the cached data.
            Result2.Failure(ApiError.fromMessage("Could not parse search criteria allowlist!"))
        }
        return SearchCriteriaSuggestionProvider(remoteConfig, dispatcherProvider, logger, SearchCriteriaFactory(searchCriteriaStringProvider), SearchFacetsMapper(apiData, allowedCriteria))
    }

    suspend fun searchCriteriaForQuery(path: String?): List<SearchCriteria>? {
        return path?.let { queryString ->
            return querySanitizerProvider.create().let { parser ->
                parser.parseQuery(queryString)

                val parameters = parser.parameterList
                if (parameters.isEmpty()) {
                    return null
                } else if (parser.hasParameter("criteria")) {
                    getSearchCriteriaByCriteriaNames(parser.getValue("criteria"))
                } else {
                    // associate keeps the last value for a repeated name, so "a=1&a=2" gives a to
                    // 2.
                    val params = parameters.associate { it.mParameter to it.mValue }
                    getSearchCriteriaByParams(
                        queryParamSearchCriteriaProvider.normalizeParams(params)
                    )
                }
            }
        }
    }

    suspend fun newCountries(isoCodes: List<String?>?): NewCountriesSearchCriteria {
        val provider = deferredSuggestionProvider.await()
        // A null list and any null entries are dropped, so a null argument excludes no countries.
        return provider.newCountriesExcluding(isoCodes.orEmpty().filterNotNull())
    }

    suspend fun suggestionsFor(
        query: String?,
        selectedType: SearchCategory?,
        basketId: String?
    ): List<SearchCriteria>? {
        val suggestionProvider = deferredSuggestionProvider.await()
        // A null query is sent as an empty string.
        return suggestionProvider.suggestionsFor(query.orEmpty(), selectedType, basketId)
    }

    companion object CountryNameFormatter {
        fun formatName(name: String): String {
            // For example, "UNITED STATES" becomes "The UNITED STATES", keeping the caller's
            // casing, while "Canada" is returned as is.
            return if (name.equals("United States", true)) "The $name" else name
        }
    }
}
