package org.lanralor.lending.android.api.causes.repository

import app.content.CausesSource
import data.result.Result2
import lending.CausesUpdates
import resource.Resource

/**
 * Loads the latest Causes updates from the content service.
 */
class CausesUpdateRepository(private val causesSource: CausesSource) {

    /**
     * Fetches the updates again. A failure, or a response without updates, is an Error.
     */
    suspend fun refreshWithResult(): Resource<CausesUpdates> =
        when (val result = causesSource.getLatestUpdate()) {
            is Result2.Failure -> Resource.Error(result.error)
            else -> result.valueOrNull?.let { Resource.Success(it) }
                ?: Resource.Error(result.errorOrDefault("No Causes Update found"))
        }
}
