/*
 * Reducer for Event.Previous: moves Content back one slide and stops at the first. Other states
 * are unchanged, and unlike Next it never dismisses.
 */
package org.lanralor.lending.causes.story

import org.lanralor.lending.causes.story.CausesStoryViewState.State

internal object PreviousSlide : (CausesStoryViewState) -> CausesStoryViewState {

    override fun invoke(viewState: CausesStoryViewState): CausesStoryViewState {
        return when (val state = viewState.state) {
            is State.Content ->
                viewState.copy(
                    state =
                    state.copy(
                        currentSlideIndex =
                            if (state.currentSlideIndex > 0) {
                                state.currentSlideIndex - 1
                            } else {
                                state.currentSlideIndex
                            }
                    )
                )
            else ->
                viewState
        }
    }
}
