/*
 * Reducer for Event.ErrorLoadingSlide: replaces any state, Content or Dismiss included, with an
 * Error built without arguments.
 */
package org.lanralor.lending.causes.story

import org.lanralor.lending.causes.story.CausesStoryViewState.State

internal object ShowError : (CausesStoryViewState) -> CausesStoryViewState {

    override fun invoke(viewState: CausesStoryViewState): CausesStoryViewState =
        viewState.copy(
            state =
            State.Error()
        )
}
