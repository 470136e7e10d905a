/*
 * Passes each log call to every logger in the list by launching a coroutine on the main
 * dispatcher. The caller returns without waiting. Every coroutine carries DispatchErrorHandler, so
 * if one logger throws, the loggers after it are skipped for that call and the exception is
 * dropped.
 */
package app.log

import app.coroutines2.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLogger(
  dispatcherProvider: DispatcherProvider,
  private val loggers: List<Logger>
) : Logger, CoroutineScope {

  /**
   * The main dispatcher alone forms this scope's context. It holds no Job, so launched coroutines
   * have no parent and cannot be cancelled as a group.
   */
  private val scope = dispatcherProvider.mainDispatcher
  private val exceptionHandler = DispatchErrorHandler(CoroutineExceptionHandler.Key)

  override val coroutineContext: CoroutineContext
    get() = scope

  fun dispatch(func: () -> Unit) {
    launch(exceptionHandler) { func() }.start()
  }

  override fun debug(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    dispatch {
      loggers.forEach { it.debug(tag, t, format, *args) }
    }
  }

  override fun error(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    dispatch {
      loggers.forEach { it.error(tag, t, format, *args) }
    }
  }

  override fun verbose(tag: String, format: String, vararg args: Any?) {
    dispatch {
      loggers.forEach { it.verbose(tag, format, *args) }
    }
  }

  override fun warn(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    dispatch {
      loggers.forEach { it.warn(tag, t, format, *args) }
    }
  }

  override fun info(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    dispatch {
      loggers.forEach { it.info(tag, t, format, *args) }
    }
  }
}
