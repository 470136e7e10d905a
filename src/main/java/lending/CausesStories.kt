package lending

import org.lanralor.lending.android.api.causes.model.CausesStory

/**
 * The latest published Causes stories.
 */
data class CausesStories(val items: List<CausesStory>) {

    /**
     * The stories of this cause that are within their publishing window.
     */
    fun findCauseStories(causesCategoryKey: CauseKey?): List<CausesStory> =
        items.filter { it.causeKey == causesCategoryKey && it.isWithinPublishWindow }
}
