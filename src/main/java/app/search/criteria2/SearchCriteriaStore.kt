/*
 * Stores search facet data as a JSON file in app-private storage and reads it back, falling back
 * to defaults bundled with the app. getCachedSearchCriteria first tries the stored file. Any
 * failure there (missing file, bad JSON, null result) makes it load default_search_filters.json
 * from resources, write it to the store through cacheSearchCriteria, and return it. Only readFile
 * and writeFile switch to the IO dispatcher; the other methods run their work on the main
 * dispatcher.
 */
package app.search.criteria2

import android.content.Context
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.log.Logger
import com.squareup.moshi.Moshi
import data.result.ResourceLoader
import data.result.Result2
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.lanralor.lending.network.queries.SearchFacetsQuery
import java.io.File
import java.io.IOException

class SearchCriteriaStore(
        private val moshi: Moshi,
        private val appContext: Context,
        private val logger: Logger,
        private val dispatcherProvider: DispatcherProvider) {

    private val tagName = this.javaClass.simpleName
    private val cacheFileName = "cached_filters.json"

    /**
     * Parses the stored JSON on the IO dispatcher. It returns null when Moshi reads a JSON null,
     * and it throws if the file is absent or malformed; callers treat both as a cache miss.
     */
    suspend fun readFile(): SearchFacetsQuery.Data? {
        logger.debug(tagName, message = "readFile")
        return withContext(dispatcherProvider.ioDispatcher) {
            return@withContext appContext.openFileInput(cacheFileName)
                    .source()
                    .buffer()
                    .use { source ->
                        logger.debug(tagName, message = "readFile with buffered source called")
                        moshi.adapter(SearchFacetsQuery.Data::class.java).fromJson(source)
                    }
        }
    }

    /**
     * Overwrites the stored file with the whole string, since MODE_PRIVATE does not append.
     * Kotlin's toByteArray encodes it as UTF-8. The same string is handed back unchanged.
     */
    suspend fun writeFile(json: String): String {
        logger.debug(tagName, message = "writeFile with value:\n${json.length}")

        val file = File(appContext.cacheDir, cacheFileName)
        return withContext(dispatcherProvider.ioDispatcher) {
            if (!file.exists()) {
                file.parentFile?.mkdirs()
            }
            appContext
                    .openFileOutput(cacheFileName, Context.MODE_PRIVATE)
                    .use { stream ->
                        logger.debug(tagName, message = "writeFile with stream called")
                        stream.write(json.toByteArray())
                    }

            return@withContext json
        }
    }

    /**
     * Turns every read outcome into either data or an exception: errors are logged and rethrown,
     * and a null parse becomes an IOException, so getCachedSearchCriteria has one failure path to
     * catch. Unlike the defaults, stored data with a null lend is still returned.
     */
    private suspend fun readCachedCriteriaFromFile(): SearchFacetsQuery.Data {
        logger.debug(tagName, message = "getSearchCriteriaListFromFile")
        val fromFile = try {
            readFile()
        } catch (e: Exception) {
            logger.error(tagName, e, "getSearchCriteriaListFromFile failed")
            throw e
        }
        logger.debug(tagName, message = "getSearchCriteriaListFromFile read data")

        if (fromFile != null) {
            logger.debug(tagName, message = "getSearchCriteriaListFromFile: ${fromFile.lend !== null}")
            return fromFile
        }

        logger.debug(tagName, message = "Could not read data from cache!")
        throw IOException("Could not read data from cache!")
    }

    /**
     * The Result2 from cacheSearchCriteria is not inspected, so the defaults are returned even
     * when writing them to the store fails.
     */
    private suspend fun updateCacheFromRawResources(): SearchFacetsQuery.Data {
        logger.debug(tagName, message = "updateCacheFromRawResources")
        val fromResources = loadDefaultCriteriaFromResources()
        cacheSearchCriteria(fromResources)
        return fromResources
    }

    private suspend fun loadDefaultCriteriaFromResources(): SearchFacetsQuery.Data =
            withContext(dispatcherProvider.mainDispatcher) {
                try {
                    logger.debug(tagName, message = "getSearchCriteriaListFromResources")
                    // The !! turns a missing resource into a NullPointerException, which the catch
                    // below logs and rethrows.
                    val json = ResourceLoader.openResource("/default_search_filters.json")!!
                    val data = json.source().buffer().use { source ->
                        val parsed = moshi.adapter<SearchFacetsQuery.Data>(SearchFacetsQuery.Data::class.java).fromJson(source)

                        // Defaults lacking lend are rejected here, so this fallback never returns
                        // data without that field.
                        if (parsed == null || parsed.lend == null) {
                            logger.debug(tagName, message = "data was null!")
                            throw RuntimeException("Could not parse default search filter list!")
                        }
                        logger.debug(tagName, message = "data was not null")
                        parsed
                    }
                    return@withContext data
                } catch (e: java.lang.Exception) {
                    logger.error(tagName, throwable = e, message = "getSearchCriteriaListFromResources failed")
                    throw e
                }
            }

    /**
     * Serializes data and stores it without throwing. Any exception from serialization or writing
     * comes back as Result2.Failure built by ApiError.fromThrowable, and on success the same data
     * object is wrapped in Result2.Success.
     */
    suspend fun cacheSearchCriteria(data: SearchFacetsQuery.Data): Result2<SearchFacetsQuery.Data> =
            withContext(dispatcherProvider.mainDispatcher) {
                try {
                    logger.debug(tagName, message = "cacheSearchCriteria with data ${data.lend !== null}")
                    val json = moshi.adapter(SearchFacetsQuery.Data::class.java).toJson(data)
                    logger.debug(tagName, message = "writeFile with json ${json}")
                    writeFile(json)
                    logger.debug(tagName, message = "successfully wrote string")
                    return@withContext Result2.Success<SearchFacetsQuery.Data>(data)
                } catch (e: java.lang.Exception) {
                    logger.error(tagName, throwable = e, message = "cacheSearchCriteria failed")
                    return@withContext Result2.Failure<SearchFacetsQuery.Data>(
                            ApiError.fromThrowable(e))
                }
            }

    /**
     * Never returns null: the caller gets the stored data, or freshly cached defaults, or an
     * exception.
     */
    suspend fun getCachedSearchCriteria(): SearchFacetsQuery.Data =
            withContext(dispatcherProvider.mainDispatcher) {
                logger.debug(tagName, message = "getCachedSearchCriteria")
                try {
                    return@withContext readCachedCriteriaFromFile()
                } catch (e: java.lang.Exception) {
                    // Fall back to the bundled defaults and cache them
                    logger.error(tagName, e, "Error retrieving cached criteria from file store")
                    // If loading the defaults also throws, that exception leaves this method
                    // uncaught.
                    return@withContext updateCacheFromRawResources()
                }
            }

}
