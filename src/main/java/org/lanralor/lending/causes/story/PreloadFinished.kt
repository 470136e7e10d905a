/*
 * Reducer for Event.Play: turns Preloading into Content at slide 0, unpaused, with a fixed 5000 ms
 * per slide. Any other state passes through, so a Play before the slides arrive has no effect.
 */
package org.lanralor.lending.causes.story

import org.lanralor.lending.causes.story.CausesStoryViewState.State

internal object PreloadFinished : (CausesStoryViewState) -> CausesStoryViewState {

    override fun invoke(viewState: CausesStoryViewState): CausesStoryViewState {
        return when (val state = viewState.state) {
            is State.Preloading -> viewState.copy(
                state =
                State.Content(
                    slides = state.slides,
                    slideDelayMilliseconds = 5000L,
                    currentSlideIndex = 0,
                    isPaused = false
                )
            )
            else -> viewState
        }
    }
}
