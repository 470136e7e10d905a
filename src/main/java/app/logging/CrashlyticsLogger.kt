/*
 * Sends log output to Firebase Crashlytics under a fixed category. Debug and info calls are
 * dropped. Verbose writes a tag, category and event breadcrumb. Warn and error both go through
 * logMessage, which writes a category and message breadcrumb and, when a throwable is given,
 * records it as a non-fatal exception.
 */
package app.logging

import app.log.Logger
import app.log.MessageFormatter
import app.tracking.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(
    private val category: String,
) : MessageFormatter(), Logger {

    private val loggerName = "CrashlyticsLogger"

    override fun debug(tag: String, t: Throwable?, format: String, vararg args: Any?) {
        // No-op
    }

    override fun verbose(tag: String, format: String, vararg args: Any?) {
        getCrashlytics()
            .log("Tag:$tag|" +
                "Category:$category|" +
                "Event:${this.format(format, *args)}")
    }

    override fun info(tag: String, t: Throwable?, format: String, vararg args: Any?) {
        // No-op
    }

    override fun warn(tag: String, t: Throwable?, format: String, vararg args: Any?) {
        logMessage(tag, LogLevel.WARN, t, format, *args)
    }

    override fun error(tag: String, t: Throwable?, format: String, vararg args: Any?) {
        logMessage(tag, LogLevel.ERROR, t, format, *args)
    }

    /**
     * Looks up the shared Crashlytics instance on each call instead of holding it in a field.
     */
    private fun getCrashlytics(): FirebaseCrashlytics =
        FirebaseCrashlytics.getInstance()

    fun logMessage(
        tag: String,
        level: LogLevel,
        t: Throwable?,
        format: String,
        vararg args: Any?,
    ) {
        // The message is built by the inherited MessageFormatter.format from the format string and
        // args.
        getCrashlytics().log("Category : $category | Message : ${this.format(format, *args)}")

        // Without a throwable, only the breadcrumb line is kept.
        t?.let {
            getCrashlytics().recordException(it)
        }
    }
}
