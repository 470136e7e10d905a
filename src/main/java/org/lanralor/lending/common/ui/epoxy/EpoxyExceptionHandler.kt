package org.lanralor.lending.common.ui.epoxy

/**
 * Handler for Exceptions thrown during epoxy model building.
 */
interface EpoxyExceptionHandler {
  /**
   * Handler for [exception] encountered during model building.
   *
   * @param exception The [RuntimeException] to handle.
   * @param message Optional [String] that can add some extra info what happened when the exception
   * took place.
   */
  fun handleException(exception: RuntimeException, message: String = "Error parsing models!")
}
