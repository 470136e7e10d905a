/*
 * Extension functions on EventManager that each send one analytics event under the "Causes" name
 * through trackEvent. Story and update functions wrap a StoryEvent built from the given key and,
 * where present, the category; the two feedback functions wrap a SelectActionEvent tagged with the
 * CAUSES page section value.
 */
package org.lanralor.lending.causes

import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import app.analytics2.StoryEvent
import org.lanralor.lending.core.analytics.EventManager

fun EventManager.trackStoryCancelled(contentfulKey: String, category: String) {
    trackEvent("Causes", StoryEvent.ViewStoryCanceled(contentfulKey, category))
}

fun EventManager.trackStoryFinished(contentfulKey: String, category: String) {
    trackEvent("Causes", StoryEvent.ViewStoryFinished(contentfulKey, category))
}

fun EventManager.trackCancelSubmitFeedback() {
    trackEvent("Causes", SelectActionEvent(PageSection.CAUSES.value, "cancel submit feedback"))
}

/**
 * Unlike the cancel event, this one carries the user's typed feedback text itself, passed as the
 * event's action.
 */
fun EventManager.trackSubmitFeedback(feedbackText: String) {
    trackEvent(
        "Causes",
        SelectActionEvent(PageSection.CAUSES.value, "submit feedback", action = feedbackText)
    )
}

fun EventManager.trackUpdateFeedItemSelected(contentfulKey: String) {
    trackEvent("Causes", StoryEvent.SelectContentUpdateFeedItem(contentfulKey))
}

fun EventManager.trackStoryViewed(contentfulKey: String, category: String) {
    trackEvent("Causes", StoryEvent.ViewStory(contentfulKey, category))
}

fun EventManager.trackUpdateViewed(contentfulKey: String) {
    trackEvent("Causes", StoryEvent.ViewUpdate(contentfulKey))
}
