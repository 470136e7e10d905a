/*
 * Logs each exception under the tag with its message, then rethrows it only when the config
 * reports a debug build, so other builds only log it.
 */
package org.lanralor.lending.common.ui.epoxy

import buildconfig.AppConfigProvider
import app.log.Logger

/**
 * Default impl for [EpoxyExceptionHandler].
 */
class LoggingEpoxyExceptionHandler(
  private val tagName: String,
  private val environmentProvider: AppConfigProvider,
  private val logger: Logger,
) : EpoxyExceptionHandler {
  override fun handleException(exception: RuntimeException, message: String) {
    logger.error(tagName, exception, message)
    // Rethrow in debug mode
    if (environmentProvider.config.isDebug) {
      throw exception
    }
  }
}
