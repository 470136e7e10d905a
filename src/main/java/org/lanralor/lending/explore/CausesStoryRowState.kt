/*
 * Holds the state of a row of story cards as one of four parcelable view states, with sealed
 * action, result and effect types for requests, their outcomes and one-off navigation; only
 * ViewState and StoryItem are Parcelable.
 */
package org.lanralor.lending.explore

import android.net.Uri
import android.os.Parcelable
import lending.CausesStories
import kotlinx.parcelize.Parcelize
import nt.d_2
import nt.t_2
import y4.p_2

/**
 * Defaults to Initial, so a new state shows no loading, error or content.
 */
data class CausesStoryRowState(
    val viewState: ViewState = ViewState.Initial
) : p_2 {
    sealed class ViewState : Parcelable {
        @Parcelize
        object Initial : ViewState()
        @Parcelize
        object Loading : ViewState()
        @Parcelize
        data class Error(val error: Throwable? = null) : ViewState()
        @Parcelize
        data class Content(val storyItems: List<StoryItem>) : ViewState() {
            /**
             * Must be Parcelable because Content holds a list of these and is itself parcelized.
             */
            @Parcelize
            data class StoryItem(
                val storyKey: String,
                val storyDescription: String,
                val storyImageUri: Uri?,
                val storyPublishDuration: d_2,
                val storyPublishZonedDateTime: t_2,
                val isStoryViewed: Boolean
            ) : Parcelable
        }
    }

    sealed class Action {
        object Refresh : Action()
        data class NavigateToStory(val storyKey: String) : Action()

        /**
         * Carries both card position and key, matching StoryViewed in Result.
         */
        data class MarkStoryCardViewed(val position: Int, val storyKey: String) : Action()
    }

    sealed class Result {
        object Loading : Result()
        data class FetchedStories(val stories: CausesStories) : Result()
        data class StoryViewed(val position: Int, val storyKey: String) : Result()
        data class ErrorLoadingStories(val error: Throwable) : Result()
        object Empty : Result()
    }

    sealed class Effect {
        data class NavigateToStoryEffect(var storyKey: String) : Effect()
    }
}
