package org.lanralor.lending.android.api.causes.repository

import app.content.CausesSource
import data.result.Result2
import lending.CausesStories
import resource.Resource

/**
 * Loads the latest Causes stories from the content service.
 */
class CausesStoryRepository(private val causesSource: CausesSource) {

    /**
     * Fetches the stories again. A failure, or a response without stories, is an Error.
     */
    suspend fun refreshWithResult(): Resource<CausesStories> =
        when (val result = causesSource.getLatestStories()) {
            is Result2.Failure -> Resource.Error(result.error)
            else -> result.valueOrNull?.let { Resource.Success(it) }
                ?: Resource.Error(result.errorOrDefault("No Causes Stories found"))
        }
}
