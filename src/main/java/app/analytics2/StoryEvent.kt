/*
 * Describes story and update interactions and turns each into a generic event built by
 * EventFactory from a category, action, label and prop. Story events carry their own category,
 * while update views and news feed taps always use the causes section's string as category. The
 * content key is the label in every case, and the prop value (story, update or news_feed_card)
 * separates the kinds that share an action.
 */
package app.analytics2

import app.event.Target
import app.tracking.EventFactory

sealed class StoryEvent : AnalyticsEvent {

    data class ViewStory(val contentfulKey: String, val category: String) : StoryEvent()
    data class ViewStoryCanceled(val contentfulKey: String, val category: String) : StoryEvent()
    data class ViewStoryFinished(val contentfulKey: String, val category: String) : StoryEvent()
    data class ViewUpdate(val contentfulKey: String) : StoryEvent()
    data class SelectContentUpdateFeedItem(val contentfulKey: String) :
        StoryEvent() // Tap on content from the news feed

    /**
     * All three story events use prop story and differ only in action: view, story_canceled or
     * story_complete. Adding a subclass requires a new branch here, because this when must be
     * exhaustive over the sealed class.
     */
    override val target: Target get() {
        return when (this) {
            is ViewStory ->
                EventFactory.buildEvent(
                    category = category,
                    action = "view",
                    label = contentfulKey,
                    prop = "story"
                )
            is ViewStoryCanceled ->
                EventFactory.buildEvent(
                    category = category,
                    action = "story_canceled",
                    label = contentfulKey,
                    prop = "story"
                )
            is ViewStoryFinished ->
                EventFactory.buildEvent(
                    category = category,
                    action = "story_complete",
                    label = contentfulKey,
                    prop = "story"
                )
            is ViewUpdate ->
                EventFactory.buildEvent(
                    category = PageSection.CAUSES.value,
                    action = "view",
                    label = contentfulKey,
                    prop = "update"
                )
            is SelectContentUpdateFeedItem ->
                EventFactory.buildEvent(
                    category = PageSection.CAUSES.value,
                    action = "select_content",
                    label = contentfulKey,
                    prop = "news_feed_card"
                )
        }
    }
}
