package org.lanralor.lending.android.api.causes.model

/**
 * The "items" array of a content entries response holding Causes stories.
 */
data class CausesStoryEntries(val items: List<CausesStory>)
