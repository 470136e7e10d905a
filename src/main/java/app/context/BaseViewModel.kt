package app.context

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import asyncstate.AsyncState
import asyncstate.Idle
import asyncstate.LoadingState
import data.result.Result2
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Base of the app's Mavericks view models: adds the reducers that take the app's [Result2] values
 * as [Async] ones.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * Sets state from every result this flow emits: null (nothing fetched yet) is [Loading], a
     * success or a partial result is [Success], a failure is [Fail]. With [retainValue], Loading
     * and Fail keep the value that property holds.
     */
    protected fun <T> Flow<Result2<T>?>.setOnEachResult(
        retainValue: KProperty1<S, Async<T>>? = null,
        reducer: S.(Async<T>) -> S,
    ): Job = setOnEach { result ->
        reducer(result.toAsync(retainValue?.get(this)?.invoke()))
    }

    /**
     * Sets state from every load state a paging repository emits, as the matching [Async]: idle is
     * [Uninitialized], and a load under way or a failed one keeps the items held so far.
     */
    protected fun <T> StateFlow<AsyncState<T>>.setOnEachPage(
        dispatcher: CoroutineDispatcher? = null,
        reducer: S.(Async<T>) -> S,
    ): Job = map { it.toAsync() }.setOnEach(dispatcher, reducer)

    /**
     * Runs this call in the view model's scope, setting [Loading] first and then the result as
     * [Success] or [Fail]. A thrown exception becomes [Fail].
     */
    protected fun <T> (suspend () -> Result2<T>).executeResult(
        dispatcher: CoroutineDispatcher? = null,
        retainValue: KProperty1<S, Async<T>>? = null,
        reducer: S.(Async<T>) -> S,
    ): Job {
        val call = this
        return suspend {
            when (val result = call()) {
                is Result2.Success -> result.value
                is Result2.Partial -> result.value
                is Result2.Failure -> throw result.error
            }
        }.execute(dispatcher, retainValue, reducer)
    }
}

private fun <T> Result2<T>?.toAsync(retained: T?): Async<T> = when (this) {
    null -> Loading(retained)
    is Result2.Success -> Success(value)
    is Result2.Partial -> Success(value)
    is Result2.Failure -> Fail(error, retained)
}

private fun <T> AsyncState<T>.toAsync(): Async<T> = when (this) {
    is Idle -> Uninitialized
    is LoadingState -> Loading(value)
    is asyncstate.Success -> Success(value)
    is asyncstate.Fail -> Fail(error, value)
}
