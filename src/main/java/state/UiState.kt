package state

import com.airbnb.mvrx.MavericksState

/**
 * The state of a screen whose view model reduces actions into it.
 */
interface UiState : MavericksState
