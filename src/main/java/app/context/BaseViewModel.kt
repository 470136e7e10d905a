package app.context

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import data.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Base of the app's view models: a Mavericks view model over the screen's state.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * Sets state from each result the flow emits, as an [Async]: a value (also one that came
     * with errors) is a Success, a failure a Fail, and no result yet Uninitialized.
     */
    protected fun <T> Flow<Result2<T>?>.setOnEachResult(
        dispatcher: CoroutineDispatcher? = null,
        reducer: S.(Async<T>) -> S,
    ): Job = map { it.toAsync() }.setOnEach(dispatcher, reducer)

    private fun <T> Result2<T>?.toAsync(): Async<T> = when (this) {
        null -> Uninitialized
        is Result2.Success -> Success(value)
        is Result2.Partial -> Success(value)
        is Result2.Failure -> Fail(error)
    }
}
