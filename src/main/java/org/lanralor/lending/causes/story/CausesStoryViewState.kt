package org.lanralor.lending.causes.story

import android.net.Uri
import android.os.Parcelable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import kotlinx.parcelize.Parcelize
import org.lanralor.lending.android.api.causes.model.CausesStory

data class CausesStoryViewState(
    val request: Async<CausesStory> = Uninitialized,
    val state: State = State.Initial,
    val storyKey: String? = null
) : MavericksState {
    /**
     * Every state is Parcelable so it can be written to a Parcel; Slide is Parcelable for the same
     * reason.
     */
    sealed class State : Parcelable {
        @Parcelize
        object Initial : State()

        @Parcelize
        object FetchingStory : State()

        @Parcelize
        data class Preloading(val slides: List<Content.Slide>) : State()

        @Parcelize
        data class Content(
            val slides: List<Slide>,
            val slideDelayMilliseconds: Long,
            val currentSlideIndex: Int,
            val isPaused: Boolean,
        ) : State() {
            val slideCount = slides.size
            /**
             * Evaluated when Content is constructed, so empty slides or a currentSlideIndex
             * outside 0 until slides.size throws IndexOutOfBoundsException.
             */
            val currentSlide = slides[currentSlideIndex]

            @Parcelize
            data class Slide(
                val backgroundColor: Int,
                val isTopScrimVisible: Boolean,
                val mediaUrl: Uri?,
                val mediaHeightPx: Int,
                val mediaWidthPx: Int,
            ) : Parcelable
        }

        @Parcelize
        object Dismiss : State()

        @Parcelize
        data class Error(val error: Throwable? = null) : State()
    }

    sealed class Event {
        /**
         * Holds the zero-based index of the failing slide, so 2 means the third slide.
         */
        data class ErrorLoadingSlide(val slideIndex: Int) : Event()
        object Next : Event()
        object Previous : Event()
        object Retry : Event()
        object Load : Event()
        object Close : Event()
        object Pause : Event()
        object Resume : Event()
        object Play : Event()
        object PreloadComplete : Event()
    }
}
