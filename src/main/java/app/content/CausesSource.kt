package app.content

import data.result.Result2
import lending.CausesStories
import lending.CausesUpdates

/**
 * Source of the latest Causes updates and stories. Each call reports its outcome through Result2.
 */
interface CausesSource {

    /**
     * Gets the latest update data.
     */
    suspend fun getLatestUpdate(): Result2<CausesUpdates?>

    /**
     * Gets the latest stories.
     */
    suspend fun getLatestStories(): Result2<CausesStories?>
}
