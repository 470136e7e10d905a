package org.lanralor.lending.common.ui.epoxy

import com.airbnb.epoxy.EpoxyModel

/**
 * Interface to build [EpoxyModel] instances for [Throwable] instances.
 */
interface EpoxyErrorBuilder {
  /**
   * Called by the retry action of models built by buildErrorModel.
   */
  var retryListener: RetryListener?

  /**
   * Builds an [EpoxyModel] based on [throwable], [isRetrying] and return null otherwise.
   */
  fun buildErrorModel(throwable: Throwable?, isRetrying: Boolean = false, compactLayout: Boolean = false): EpoxyModel<*>?
}
