/*
 * Fetches Causes updates and stories from Contentful through kivaApi and turns the raw entries
 * into domain objects. Each public method runs a query and, in the block passed to awaitResult,
 * hands the response to a private parser. A null parse result, or a story whose hasSlides is
 * false, calls error, which throws IllegalStateException inside that block. Every parser turns the
 * untyped entries map into a JSONObject, serialises it to text and feeds that to an adapter built
 * once at construction.
 */
package app.content

import app.network.KivaApi as LendingApi
import app.moshi.MoshiProvider
import lending.CausesStories
import lending.CausesUpdates
import app.log.Logger
import app.network.extensions.awaitResult
import org.json.JSONObject
import org.lanralor.lending.android.api.causes.model.CausesStory
import org.lanralor.lending.android.api.causes.model.CausesStoryEntriesJsonAdapter
import org.lanralor.lending.android.api.causes.model.CausesUpdateEntriesJsonAdapter
import org.lanralor.lending.network.queries.ContentfulEntriesLastUpdatedQuery
import org.lanralor.lending.network.queries.ContentfulEntriesQuery
import data.result.Result2

/**
 * Remote-backed implementation of [CausesSource], using Contentful as a datasource.
 */
class ContentfulCausesSource(
    private val kivaApi: LendingApi,
    private val logger: Logger,
    contentfulMoshi: MoshiProvider
) : CausesSource {

    /**
     * Built once from the provided builder, so both adapters below share the same Moshi instance
     * and its registered adapters.
     */
    private val moshi = contentfulMoshi.defaultBuilder.build()
    /**
     * Used by both parseStories and parseStory, which decode the same entries shape.
     */
    private val storyAdapter = CausesStoryEntriesJsonAdapter(moshi)
    private val updateAdapter = CausesUpdateEntriesJsonAdapter(moshi)

    override suspend fun getLatestUpdate(): Result2<CausesUpdates?> {
        // A null result from parseUpdates ends in error, so this block never produces a null
        // CausesUpdates.
        return kivaApi.contentfulService.exec(ContentfulEntriesLastUpdatedQuery("causesUpdate")).awaitResult(logger) {
            parseUpdates(it) ?: error("No Causes Update found")
        }
    }

    override suspend fun getLatestStories(): Result2<CausesStories?> {
        return kivaApi.contentfulService.exec(ContentfulEntriesLastUpdatedQuery("causesStory")).awaitResult(logger) {
            parseStories(it) ?: error("No Causes Stories found")
        }
    }

    /**
     * Fetches a Causes Story by its Contentful key.
     */
    suspend fun fetchStory(key: String): Result2<CausesStory> {
        // A story is returned only when it parsed and hasSlides is true; otherwise error is called
        // with the key in the message.
        return kivaApi.contentfulService.exec(ContentfulEntriesQuery("causesStory", key)).awaitResult(logger) {
            val story = parseStory(it) ?: error("No Causes Story found for key $key")
            if (!story.hasSlides) {
                error("No slides in Causes Story with key $key")
            } else {
                story
            }
        }
    }

    private fun parseUpdates(data: ContentfulEntriesLastUpdatedQuery.Data): CausesUpdates? {
        // Returns null when contentful or entries is missing or when the adapter gives no items
        // list. The map is passed through JSONObject and toString because the adapter reads JSON
        // text, not a map.
        return data.contentful?.entries?.let { jsonMap ->
            val contentfulJSONObject = JSONObject(jsonMap as Map<*, *>)
            val parsedResponse = updateAdapter.fromJson(contentfulJSONObject.toString())
            parsedResponse?.items?.let {
                CausesUpdates(it)
            }
        }
    }

    private fun parseStories(data: ContentfulEntriesLastUpdatedQuery.Data): CausesStories? {
        return data.contentful?.entries?.let { jsonMap ->
            val contentfulJSONObject = JSONObject(jsonMap as Map<*, *>)
            val parsedResponse = storyAdapter.fromJson(contentfulJSONObject.toString())
            parsedResponse?.items?.let {
                CausesStories(it)
            }
        }
    }

    private fun parseStory(data: ContentfulEntriesQuery.Data): CausesStory? {
        return data.contentful?.entries?.let { jsonMap ->
            val contentfulJSONObject = JSONObject(jsonMap as Map<*, *>)
            val parsedResponse = storyAdapter.fromJson(contentfulJSONObject.toString())
            // Only the first matching item is kept; an empty items list yields null, which
            // fetchStory turns into an error.
            parsedResponse?.items?.firstOrNull()
        }
    }
}
