package lending

import org.lanralor.lending.android.api.causes.model.CausesStory

/**
 * The latest published Causes stories.
 */
data class CausesStories(val items: List<CausesStory>)
