package mapping

import app.errors.ApiError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import data.result.Result2

/**
 * A repository result as a screen's async value: a value (also one with errors) is a Success, a
 * failure or a missing value a Fail.
 */
fun <T> Result2<T?>.toAsyncState(): Async<T> = when (this) {
    is Result2.Success -> value?.let { Success(it) } ?: Fail(ApiError.unknown())
    is Result2.Partial -> value?.let { Success(it) } ?: Fail(error)
    is Result2.Failure -> Fail(error)
}
