/*
 * Turns f_2 responses into a mapped value or a thrown error (await), or into Success, Partial or
 * Failure results (awaitResult, and mapResult for a Flow). It also has helpers that send to a
 * channel only while it accepts sends, and scanConcat, which carries a running value through inner
 * flows.
 */
package app.network.extensions

import app.errors.ApiError
import app.errors.MessageError
import app.log.Logger
import data.result.Result2
import f5.a_2
import h5.e0_2
import h5.f_2
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * [Coroutine] のエクステンション
 */

suspend inline fun <T : e0_2.a_2, R> a_2<T>.await(
    logger: Logger,
    crossinline mapper: (T) -> R?,
): R {
    val response: f_2<T> = c()
    // When a() is true, each entry of d is logged and an ApiError is thrown, even if c holds
    // content; d must then be non-null or !! throws.
    if (response.a()) {
        response.d?.forEach { logger.error("APIError", null, it.b()) }
        throw ApiError.Factory.fromErrors(response.d!!)
    }
    // Returns only when both c and the mapper result are non-null; otherwise control falls through
    // to MessageError.
    response.c?.let { content -> mapper(content)?.let { return it } }
    throw MessageError("Content not found")
}

suspend inline fun <T : e0_2.a_2, R> a_2<T>.awaitResult(
    logger: Logger,
    crossinline mapper: (T) -> R?,
): Result2<R> = with(c()) {
    // The mapper runs before the branch, so an error response with content still yields Partial.
    val content = c?.let(mapper)
    when {
        a() -> {
            d?.forEach { error -> logger.error("APIError", null, error.b()) }
            if (content != null) Result2.Partial<R>(content, ApiError.Factory.fromErrors(d!!))
            else Result2.Failure(ApiError.Factory.fromErrors(d!!))
        }

        content != null -> Result2.Success<R>(content)
        else -> Result2.Failure(MessageError("Content not found"))
    }
}

/**
 * [SendChannel] にアイテムを送信する
 *
 * [Channel] が閉じられていない場合に送信を行う。
 * @receiver SendChannel<T>
 * @param item 送信するアイテム
 */
@PublishedApi
internal fun <T> SendChannel<T>.sendIfOpen(item: T) {
    // trySend never suspends and its result is ignored, so an item that cannot be taken is not
    // retried.
    takeIf { isClosedForSend.not() }?.trySend(item)
}
@PublishedApi
internal suspend fun <T> SendChannel<T>.sendSuspendIfOpen(item: T) {
    // Unlike sendIfOpen, this suspends until the item is accepted.
    takeIf { isClosedForSend.not() }?.send(item)
}

suspend inline fun <T: e0_2.a_2> a_2<T>.execute() = c()
inline fun <T : e0_2.a_2, R> Flow<f_2<T>>.mapResult(
    logger: Logger,
    crossinline mapper: (T) -> R?
): Flow<Result2<R>> = map { response ->
    val content = response.c?.let(mapper)
    when {
        response.a() -> {
            response.d?.forEach { logger.error("APIError", null, it.b()) }
            val error = ApiError.Factory.fromErrors(response.d!!)
            if (content != null) Result2.Partial(content, error)
            else Result2.Failure(error)
        }
        content != null -> Result2.Success(content)
        else -> Result2.Failure(MessageError("Content not found"))
    }
}

/**
 * Maintains a single running result while consuming a flow of intermediate values, emitting each accumulated result downstream.
 */
inline fun <T, R> Flow<T>.scanConcat(initial: R, crossinline operation: suspend (R, T) -> Flow<R>): Flow<R> = flow {
    // Example: initial 0, elements 1 and 2, operation emitting current+element: emits 0, 1, 3.
    var current = initial
    emit(current)
    collect { element ->
        operation(current, element).collect { result ->
            current = result
            emit(result)
        }
    }
}
