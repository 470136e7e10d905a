/*
 * Implements the Logger methods by formatting the message and routing it by level to the FullStory
 * InstrumentInjector log calls. Every public level method delegates to log, which calls format
 * before choosing a sink.
 */
package app.log2

import android.util.Log
import app.log.Logger
import app.log.MessageFormatter
import app.tracking.LogLevel
import app.util.formatSafe
import app.util.replacePlaceholders
import com.fullstory.instrumentation.InstrumentInjector

class InstrumentedLogger : MessageFormatter(), Logger {
  /**
   * VERBOSE and INFO sinks take no throwable, so t is dropped for those levels. WTF goes straight
   * to android.util.Log. Any level not listed is formatted but never emitted.
   */
  fun log(
    tag: String,
    level: LogLevel,
    t: Throwable?,
    format: String,
    vararg args: Any?
  ) {
    val message = this.format(format, *args)
    when (level) {
      LogLevel.VERBOSE -> InstrumentInjector.log_v(tag, message)
      LogLevel.DEBUG -> InstrumentInjector.log_d(tag, message, t)
      LogLevel.INFO -> InstrumentInjector.log_i(tag, message)
      LogLevel.WARN -> InstrumentInjector.log_w(tag, message, t)
      LogLevel.ERROR -> InstrumentInjector.log_e(tag, message, t)
      LogLevel.WTF -> Log.wtf(tag, message, t)
      else -> {}
    }
  }

  override fun debug(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    log(tag, LogLevel.DEBUG, t, format, *args)
  }

  override fun error(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    log(tag, LogLevel.ERROR, t, format, *args)
  }

  override fun verbose(tag: String, format: String, vararg args: Any?) {
    log(tag, LogLevel.VERBOSE, null, format, *args)
  }

  override fun warn(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    log(tag, LogLevel.WARN, t, format, *args)
  }

  override fun info(tag: String, t: Throwable?, format: String, vararg args: Any?) {
    log(tag, LogLevel.INFO, t, format, *args)
  }

  /**
   * Placeholders are replaced before formatSafe runs, so args are applied to the rewritten
   * template.
   */
  override fun format(format: String, vararg args: Any?): String {
    return format.replacePlaceholders().formatSafe(*args)
  }
}
