package org.lanralor.lending.common.ui.epoxy

/**
 * @suppress
 */
interface RetryListener {
  /**
   * Triggered on retry attempts.
   */
  fun onRetry()
}
