package app.analytics2

import app.event.TrackerEvent
import app.tracking.EventFactory

sealed class StoryEvent : AnalyticsEvent {

    /**
     * contentfulKey is sent as the label in every variant; componentKey is what tells stories,
     * updates and news feed cards apart.
     */
    data class ViewStory(val contentfulKey: String, val category: String) : StoryEvent()
    data class ViewStoryCanceled(val contentfulKey: String, val category: String) : StoryEvent()
    data class ViewStoryFinished(val contentfulKey: String, val category: String) : StoryEvent()
    data class ViewUpdate(val contentfulKey: String) : StoryEvent()
    data class SelectContentUpdateFeedItem(val contentfulKey: String) :
        StoryEvent() // Tap on content from the news feed

    /**
     * Unlike AnalyticsEvent's nullable target, the return type is non-null, so every story variant
     * always produces an event.
     */
    override fun getTarget(): TrackerEvent {
        /**
         * Story variants take their category from the caller, while update and news feed variants
         * are always fixed to the causes section.
         */
        return when (this) {
            is ViewStory ->
                EventFactory.buildEvent(
                    category = category,
                    action = "view",
                    label = contentfulKey,
                    componentKey = "story"
                )
            is ViewStoryCanceled ->
                EventFactory.buildEvent(
                    category = category,
                    action = "story_canceled",
                    label = contentfulKey,
                    componentKey = "story"
                )
            is ViewStoryFinished ->
                EventFactory.buildEvent(
                    category = category,
                    action = "story_complete",
                    label = contentfulKey,
                    componentKey = "story"
                )
            is ViewUpdate ->
                EventFactory.buildEvent(
                    category = PageSection.CAUSES.value,
                    action = "view",
                    label = contentfulKey,
                    componentKey = "update"
                )
            is SelectContentUpdateFeedItem ->
                EventFactory.buildEvent(
                    category = PageSection.CAUSES.value,
                    action = "select_content",
                    label = contentfulKey,
                    componentKey = "news_feed_card"
                )
        }
    }
}
