package app.context

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/**
 * Base of the app's view models: a Mavericks view model over the screen's state.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState)
