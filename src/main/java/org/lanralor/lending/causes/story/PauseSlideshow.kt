/*
 * Reducer for Event.Pause: sets isPaused on Content and keeps the slides and the current index.
 * Any other state comes back unchanged, so a pause before Play does nothing.
 */
package org.lanralor.lending.causes.story

import org.lanralor.lending.causes.story.CausesStoryViewState.State

internal object PauseSlideshow : (CausesStoryViewState) -> CausesStoryViewState {

    override fun invoke(viewState: CausesStoryViewState): CausesStoryViewState {
        return when (val state = viewState.state) {
            is State.Content ->
                viewState.copy(
                    state =
                    state.copy(
                        isPaused = true
                    )
                )
            else ->
                viewState
        }
    }
}
