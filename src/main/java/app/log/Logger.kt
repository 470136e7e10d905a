/*
 * A logging contract with five levels. Each takes a tag, a message template and arguments, and all
 * but verbose also take an optional throwable that defaults to null.
 */
package app.log

interface Logger {
  fun debug(tag: String, throwable: Throwable? = null, message: String, vararg args: Any?)
  fun error(tag: String, throwable: Throwable? = null, message: String, vararg args: Any?)
  fun verbose(tag: String, message: String, vararg args: Any?)
  fun warn(tag: String, throwable: Throwable? = null, message: String, vararg args: Any?)
  fun info(tag: String, throwable: Throwable? = null, message: String, vararg args: Any?)
}
