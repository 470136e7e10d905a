/*
 * Models the state of a screen showing a cause's updates feed and stories. It pairs a Parcelable
 * view state with an optional update key. Sealed Action types describe user input. Change types
 * describe steps such as loading, fetched data, story views or errors. Effect types carry one-off
 * navigation requests. ViewState is Initial, FetchingUpdate, Content or Error, and only Content
 * holds the feed and story lists.
 */
package org.lanralor.lending.causes.update

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.WriteWith
import lending.CauseKey
import lending.CausesStories
import lending.CausesUpdates
import lending.LenderSubscriptionCollection
import nt.d_2
import nt.t_2
import org.lanralor.lending.network.model.contentful.Filter
import org.lanralor.lending.network.model.contentful.RichText
import y4.p_2

data class CausesUpdateState(
    val viewState: ViewState = ViewState.Initial,
    val updateKey: String? = null,
) : p_2 {
    sealed class Action {
        data class NavigateToStory(val storyKey: String) : Action()
        /**
         * Carries the item key alongside the link, whereas the matching Effect keeps only the
         * link.
         */
        data class NavigateToUpdateFeedItemLink(
            val updateLink: Uri,
            val updateItemKey: String,
        ) : Action()
        /**
         * Holds the same position and story key as Change.StoryViewed.
         */
        data class MarkStoryCardViewed(val position: Int, val storyKey: String) : Action()
        object Retry : Action()
        object Dismiss : Action()
        object Refresh : Action()
    }

    sealed class Effect {
        data class NavigateToStory(val storyKey: String) : Effect()
        data class NavigateToUpdateFeedItemLink(val link: Uri) : Effect()
    }

    sealed class Change {
        object Idle : Change()
        object Started : Change()
        object Loading : Change()
        object Fetching : Change()
        data class FetchedSubscriptionStoryUpdates(
            val subscriptions: LenderSubscriptionCollection,
            val stories: CausesStories,
            val updates: CausesUpdates,
        ) : Change()

        data class Error(val error: Throwable) : Change()
        data class StoryViewed(val position: Int, val storyKey: String) : Change()
    }

    @Parcelize
    sealed class ViewState : Parcelable {
        @Parcelize
        object Initial : ViewState()

        @Parcelize
        object FetchingUpdate : ViewState()

        @Parcelize
        data class Content(
            val isPreloading: Boolean = false,
            val hideAppIntro: Boolean = false,
            val causeKey: CauseKey,
            val updateKey: String,
            val displayRules: @RawValue Filter,
            val greeting: String,
            val feedItems: List<UpdateFeedItem>,
            val storyItems: List<StoryItem>,
            val footer: String,
        ) : ViewState() {
            @Parcelize
            data class UpdateFeedItem(
                val updateItemKey: String,
                val backgroundMediaUri: Uri?,
                val cardTitle: @RawValue RichText?,
                val clickable: Boolean,
                val link: Uri?,
            ) : Parcelable

            @Parcelize
            data class StoryItem(
                val storyKey: String,
                val storyDescription: String,
                val storyImageUri: Uri?,
                val storyPublishDuration: d_2,
                val storyPublishZonedDateTime: t_2,
                val isStoryViewed: Boolean,
            ) : Parcelable
        }

        /**
         * Defaults to a null error, and ThrowableParceler handles the null case.
         */
        @Parcelize
        data class Error(val error: @WriteWith<ThrowableParceler> Throwable? = null) : ViewState()
    }
}

// Parcels the error as a Serializable.
object ThrowableParceler : Parceler<Throwable?> {
    /**
     * A null that was written reads back as null, and the nullable cast lets it through.
     */
    override fun create(parcel: Parcel): Throwable? = parcel.readSerializable() as Throwable?
    override fun Throwable?.write(parcel: Parcel, flags: Int) {
        // Serializes the whole throwable graph, so every field it reaches must be Serializable or
        // this call throws.
        parcel.writeSerializable(this)
    }
}
