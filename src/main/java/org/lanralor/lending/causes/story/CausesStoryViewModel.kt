/*
 * Runs a story slideshow as a Mavericks view model, where accept turns each UI Event into a state
 * change. Retry is the only event that fetches; its reducer maps the request to Initial,
 * FetchingStory, Preloading or Error. Play must follow Preloading to enter Content, and only then
 * do Next, Load, Previous, Pause and Resume change anything. Close, or advancing from the last
 * slide, reaches Dismiss and reports a cancelled or finished story through eventManager. The
 * companion factory takes the key and category from the hosting fragment.
 */
package org.lanralor.lending.causes.story

import app.analytics2.PageSection
import android.graphics.Color
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.content.ContentfulCausesSource
import app.context.BaseViewModel
import app.coroutines2.DispatcherProvider
import app.log.Logger
import org.lanralor.lending.android.api.causes.model.CausesStory
import org.lanralor.lending.causes.story.CausesStoryViewState.Event
import org.lanralor.lending.causes.story.CausesStoryViewState.State
import org.lanralor.lending.causes.trackStoryFinished
import org.lanralor.lending.causes.trackStoryCancelled
import org.lanralor.lending.core.analytics.EventManager

class CausesStoryViewModel(
    initialState: CausesStoryViewState,
    private val storyKey: String,
    private val analyticsCategory: String,
    private val causesContentWebService: ContentfulCausesSource,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val eventManager: EventManager
) : BaseViewModel<CausesStoryViewState>(initialState) {

    /**
     * Puts the constructor key into state, because the Close and last-slide reducers read storyKey
     * from the state receiver (hence the ?.let), not from this property.
     */
    init {
        setState {
            copy(storyKey = this@CausesStoryViewModel.storyKey)
        }
    }

    fun accept(action: Event) {
        when (action) {
            Event.Retry -> {
                // execute calls the reducer on each Async change, Loading first and then Success
                // or Fail, and stores the raw request next to the derived state.
                execute(
                    dispatcher = dispatcherProvider.mainDispatcher,
                    block = {
                        causesContentWebService.fetchStory(storyKey)
                    },
                    reducer = {
                        val newState = when (it) {
                            Uninitialized ->
                                State.Initial
                            is Loading ->
                                State.FetchingStory
                            is Success ->
                                State.Preloading(buildSlides(it()))
                            is Fail -> {
                                // TAG comes from the companion object.
                                logger.error(
                                    TAG, it.error,
                                    "Error loading Causes Story with key $storyKey: ${it.error.localizedMessage}"
                                )
                                State.Error(it.error)
                            }
                        }
                        copy(request = it, state = newState)
                    }
                )
            }
            // Has an effect only while Preloading; in every other state the state is returned
            // unchanged.
            Event.Play -> setState(PreloadFinished)
            is Event.ErrorLoadingSlide -> setState(ShowError)
            Event.Resume -> setState(ResumeSlideshow)
            Event.Pause -> setState(PauseSlideshow)
            Event.Close -> {
                setState {
                    storyKey?.let {
                        // Tracking runs inside the reducer, before the state moves to Dismiss.
                        eventManager.trackStoryCancelled(it, analyticsCategory)
                    }
                    copy(state = State.Dismiss)
                }
            }
            // Load and Next share one path and only act in Content. With slideCount 3, index 0
            // goes to 1, 1 goes to 2, and at index 2 the story is tracked as finished and
            // dismissed. With slideCount 0, index 0 is not equal to -1 and not below it, so it
            // stays at 0.
            Event.Load, Event.Next -> {
                setState {
                    when (val localState = state) {
                        is State.Content -> {
                            // Auto advance slideshow
                            if (localState.currentSlideIndex == localState.slideCount - 1) {
                                // At the last slide, dismiss the slideshow
                                storyKey?.let {
                                    // Reaching the end of the last slide is tracked as the story finished,
                                    // then the slideshow is dismissed.
                                    eventManager.trackStoryFinished(it, analyticsCategory)
                                }
                                copy(state = State.Dismiss)
                            } else {
                                // Advance to next slide
                                copy(
                                    state =
                                    localState.copy(
                                        currentSlideIndex =
                                            if (localState.currentSlideIndex < (localState.slideCount - 1)) {
                                                localState.currentSlideIndex + 1
                                            } else {
                                                localState.currentSlideIndex
                                            }
                                    )
                                )
                            }
                        }
                        else -> {
                            // no op
                            this
                        }
                    }
                }
            }
            Event.Previous -> setState(PreviousSlide)
        }
    }

    /**
     * Makes one Slide per story slide, in order, with a black background and the slide's top scrim
     * value. The media URI may be null, and the height and width fall back to 0 when the media,
     * file, details or image info is missing.
     */
    private fun buildSlides(content: CausesStory): List<State.Content.Slide> {
        val slides = mutableListOf<State.Content.Slide>()
        content.fields.slides.forEach { slide ->
            val slideAsset = slide.fields.slideMedia
            slides.add(
                State.Content.Slide(
                    Color.BLACK,
                    slide.fields.slideContentTopScrim,
                    slideAsset?.file?.httpsUri,
                    slideAsset?.file?.details?.imageInfo?.height ?: 0,
                    slideAsset?.file?.details?.imageInfo?.width ?: 0
                )
            )
        }
        return slides
    }

    companion object Factory :
        MavericksViewModelFactory<CausesStoryViewModel, CausesStoryViewState> {

        private val TAG: String = CausesStoryViewModel::class.java.simpleName

        override fun create(viewModelContext: ViewModelContext, state: CausesStoryViewState): CausesStoryViewModel {
            // The cast needs the view model to be created from a CausesStoryFragment; any other
            // context type throws.
            val fragment: CausesStoryFragment = (viewModelContext as FragmentViewModelContext).fragment()

            return fragment.viewModelFactory.create(
                initialState = state,
                storyKey = fragment.storyKey,
                analyticsCategory = fragment.optionalAnalyticsCategory ?: PageSection.CAUSES.value
            )
        }
    }

    /**
     * The fragment's viewModelFactory is called with this signature; whoever implements it
     * supplies the remaining constructor dependencies.
     */
    interface AssistedFactory {
        fun create(
            initialState: CausesStoryViewState,
            storyKey: String,
            analyticsCategory: String
        ): CausesStoryViewModel
    }
}
