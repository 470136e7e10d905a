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
import kotlin.reflect.KProperty1

/**
 * Base of the app's Mavericks view models: runs the repositories' [Result2] calls and streams
 * into state as [Async] values.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * Runs this call like execute: Loading first, then Success with the value, or Fail with the
     * error of a Failure. A Partial counts as a Success of its value. With [retainValue], Loading
     * and Fail keep the value that property held.
     */
    protected fun <T> (suspend () -> Result2<T>).executeResult(
        dispatcher: CoroutineDispatcher? = null,
        retainValue: KProperty1<S, Async<T>>? = null,
        reducer: S.(Async<T>) -> S,
    ): Job {
        val call = this
        return suspend { call().valueOrThrow() }.execute(dispatcher, retainValue, reducer)
    }

    /**
     * Reduces every result of this stream into state; a null (nothing fetched yet) is
     * Uninitialized.
     */
    protected fun <T> Flow<Result2<T>?>.setOnEachResult(
        dispatcher: CoroutineDispatcher? = null,
        reducer: S.(Async<T>) -> S,
    ): Job = setOnEach(dispatcher) { reducer(it.toAsync()) }

    private fun <T> Result2<T>.valueOrThrow(): T = when (this) {
        is Result2.Success -> value
        is Result2.Partial -> value
        is Result2.Failure -> throw error
    }

    private fun <T> Result2<T>?.toAsync(): Async<T> = when (this) {
        null -> Uninitialized
        is Result2.Success -> Success(value)
        is Result2.Partial -> Success(value)
        is Result2.Failure -> Fail(error)
    }
}
