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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import data.result.Result2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: a Mavericks view model that also reduces repository results
 * ([Result2]) into [Async] state values.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {

    /**
     * Collects this flow of repository results in the view model's scope and reduces each one into
     * state as an [Async]. A null result (nothing fetched yet) is [Loading]. With [retainValue],
     * Loading and Fail keep the value that property held before.
     */
    protected fun <T> Flow<Result2<T>?>.setOnEachResult(
        context: CoroutineContext = EmptyCoroutineContext,
        retainValue: KProperty1<S, Async<T>>? = null,
        reducer: S.(Async<T>) -> S,
    ): Job = viewModelScope.launch(context) {
        collect { result ->
            setState {
                val async = result.toFailure()
                val retained = retainValue?.get(this)?.invoke()
                reducer(
                    when {
                        retained == null -> async
                        async is Loading -> Loading(retained)
                        async is Fail -> Fail(async.error, retained)
                        else -> async
                    }
                )
            }
        }
    }

    /**
     * Collects this flow in the view model's scope and reduces each value into state.
     */
    protected fun <T> Flow<T>.setOnEach(
        context: CoroutineContext = EmptyCoroutineContext,
        reducer: S.(T) -> S,
    ): Job = viewModelScope.launch(context) {
        collect { value -> setState { reducer(value) } }
    }

    /**
     * Runs this suspending call returning a [Result2] and reduces its progress into state: Loading
     * first, then Success or Fail. With [retainValue], Loading and Fail keep the value that
     * property held before.
     */
    protected fun <T> (suspend () -> Result2<T>).executeResult(
        context: CoroutineContext = EmptyCoroutineContext,
        retainValue: KProperty1<S, Async<T>>? = null,
        reducer: S.(Async<T>) -> S,
    ): Job {
        setState { reducer(Loading(retainValue?.get(this)?.invoke())) }
        return viewModelScope.launch(context) {
            val async = try {
                invoke().toFailure()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Fail(e)
            }
            setState {
                val retained = retainValue?.get(this)?.invoke()
                reducer(if (async is Fail && retained != null) Fail(async.error, retained) else async)
            }
        }
    }

    /**
     * Sets state from every load state a paging repository emits, as the matching [Async]: idle is
     * [Uninitialized], and a load under way or a failed one keeps the items held so far.
     */
    protected fun <T> StateFlow<AsyncState<T>>.setOnEachPage(
        context: CoroutineContext = EmptyCoroutineContext,
        reducer: S.(Async<T>) -> S,
    ): Job = map { it.toAsync() }.setOnEach(context, reducer)

    /**
     * Runs [block] on [dispatcher] and reduces its result into state, as executeResult does.
     */
    protected fun <T> execute(
        dispatcher: CoroutineContext,
        block: suspend () -> Result2<T>,
        reducer: S.(Async<T>) -> S,
    ): Job = block.executeResult(dispatcher, reducer = reducer)

    /** The view model's coroutine scope, cancelled when the view model is cleared. */
    protected fun scope(): CoroutineScope = viewModelScope

    /**
     * Calls [action] with each new value of the [Async] state property [prop].
     */
    protected fun <T> onEachAsync(prop: KProperty1<S, Async<T>>, action: suspend (Async<T>) -> Unit): Job =
        onEach(prop) { action(it) }
}

/**
 * This repository result as an [Async]: null (not fetched yet) is [Loading], a success or a
 * partial result is [Success] and a failure is [Fail] with its error.
 */
fun <T> Result2<T>?.toFailure(): Async<T> = when (this) {
    null -> Loading()
    is Result2.Success -> Success(value)
    is Result2.Partial -> Success(value)
    is Result2.Failure -> Fail(error)
}

private fun <T> AsyncState<T>.toAsync(): Async<T> = when (this) {
    is Idle -> Uninitialized
    is LoadingState -> Loading(value)
    is asyncstate.Success -> Success(value)
    is asyncstate.Fail -> Fail(error, value)
}
