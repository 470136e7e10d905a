/*
 * Supplies search filter data from two sources. The facet query comes from the GraphQL client,
 * either as a single suspend result or as a Flow. An allowlist of facet values is read from a
 * bundled JSON resource. Both facet paths use identity mappers, so callers receive the query data
 * unchanged. The allowlist read runs on the IO dispatcher because opening and reading the resource
 * block.
 */
package app.loans

import app.coroutines2.DispatcherProvider
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import app.network.extensions.mapResult
import com.squareup.moshi.Moshi
import data.result.ResourceLoader
import data.result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.lanralor.lending.network.queries.SearchFacetsQuery

class SearchCriteriaService(
  private val api: KivaApi,
  private val logger: Logger,
  private val moshi: Moshi,
  private val dispatcherProvider: DispatcherProvider,
) {

  private val tagName = SearchCriteriaService::class.java.simpleName

  suspend fun getSearchCriteria(): Result2<SearchFacetsQuery.Data> {
    logger.debug(tagName, message = "getSearchCriteria")
    return api.apolloClient().query(SearchFacetsQuery()).awaitResult(logger, SearchFacetsIdentity)
  }

  fun getSearchCriteriaFlow(): Flow<Result2<SearchFacetsQuery.Data>> {
    // Logs the same message as the suspend variant, so the log line alone does not show which path
    // ran.
    logger.debug(tagName, message = "getSearchCriteria")
    return api.apolloClient().query(SearchFacetsQuery()).toFlow()
      .mapResult(logger, SearchFacetsFlowIdentity)
  }

  suspend fun getSearchCriteriaAllowlist(): Result2<Map<String, List<String>>> {
    return withContext(dispatcherProvider.ioDispatcher) {
      logger.debug(tagName, message = "getSearchCriteriaAllowlist")
      Result2.Success(readAllowlist())
    }
  }

  private fun readAllowlist(): Map<String, List<String>> {
    @Suppress("BlockingMethodInNonBlockingContext")
    val stream = ResourceLoader.openResource("/filter_facets_allowlist.json")!!
    val source = stream.source()
    val buffer = source.buffer()

    @Suppress("UNCHECKED_CAST")
    return buffer.use {
      // The cast is unchecked: a JSON object such as {"sector": ["Agriculture"]} yields a map from
      // facet name to a list of strings, and a JSON null makes the assertion throw.
      moshi.adapter(Map::class.java).fromJson(it)!! as Map<String, List<String>>
    }
  }

  // Returns the query data unchanged
  private object SearchFacetsIdentity : (SearchFacetsQuery.Data) -> SearchFacetsQuery.Data {
    override fun invoke(it: SearchFacetsQuery.Data): SearchFacetsQuery.Data = it
  }

  private object SearchFacetsFlowIdentity : (SearchFacetsQuery.Data) -> SearchFacetsQuery.Data {
    override fun invoke(it: SearchFacetsQuery.Data): SearchFacetsQuery.Data = it
  }
}
