package app.log

interface Logger {
  fun debug(tag: String, t: Throwable? = null, format: String, vararg args: Any)
  fun error(tag: String, t: Throwable? = null, format: String, vararg args: Any)
  /**
   * Unlike the other levels, verbose takes no throwable argument.
   */
  fun verbose(tag: String, format: String, vararg args: Any)
  fun warn(tag: String, t: Throwable? = null, format: String, vararg args: Any)
  fun info(tag: String, t: Throwable? = null, format: String, vararg args: Any)
}
