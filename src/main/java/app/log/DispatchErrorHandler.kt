/*
 * A coroutine exception handler that discards every uncaught exception, so a coroutine launched
 * with it fails without crashing or reporting anything.
 */
package app.log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DispatchErrorHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // Exceptions thrown while dispatching log calls are ignored
  }
}
