package app.context

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import data.result.Result2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Base of the app's view models: a Mavericks view model over the screen's state.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * Sets state from each result of the flow, as an Async: a value (also the value of a partial
     * result) as Success, a failure as Fail with its error.
     */
    protected fun <T> Flow<Result2<T>>.setOnEachResult(reducer: S.(Async<T>) -> S): Job =
        map { result ->
            when (result) {
                is Result2.Success -> Success(result.value)
                is Result2.Partial -> Success(result.value)
                is Result2.Failure -> Fail<T>(result.error)
            }
        }.setOnEach(reducer = reducer)
}
