/*
 * Base for typed Epoxy controllers over a Mavericks state. It sends every exception Epoxy
 * swallows, and any thrown while saving or restoring state, to a delegated exception handler, and
 * it delegates error model building to an EpoxyErrorBuilder. Both delegates fall back to the
 * logging handler and the default builder.
 */
package org.lanralor.lending.common.ui.epoxy

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buildconfig.AppConfigProvider
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.MavericksState
import app.log.Logger

abstract class BaseEpoxyController<T : MavericksState>(
  private val tagName: String,
  private val environmentProvider: AppConfigProvider,
  private val logger: Logger,
  private val epoxyErrorBuilder: EpoxyErrorBuilder = DefaultEpoxyErrorBuilder(),
  private val epoxyExceptionHandler: EpoxyExceptionHandler = LoggingEpoxyExceptionHandler(
    tagName,
    environmentProvider,
    logger,
  ),
) : TypedEpoxyController<T>(),
  EpoxyErrorBuilder by epoxyErrorBuilder,
  EpoxyExceptionHandler by epoxyExceptionHandler {

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    // Only a LinearLayoutManager is changed; it releases child views when the RecyclerView
    // detaches, and any other manager type is left as it is.
    layoutManager?.recycleChildrenOnDetach = true
  }

  override fun onExceptionSwallowed(exception: RuntimeException) {
    super.onExceptionSwallowed(exception)
    // After the base behaviour runs, the exception goes through handleException with its default
    // message, so with the default handler a debug build rethrows it.
    handleException(exception)
  }

  /**
   * resets the epoxy related values from savedInstanceState
   */
  fun restoreState(bundle: Bundle?) {
    try {
      onRestoreInstanceState(bundle)
    } catch (exception: RuntimeException) {
      handleException(exception, "Error restoring state!")
    }
  }

  /**
   * saves epoxy related values in bundle
   */
  fun saveState(bundle: Bundle?) {
    // A null bundle skips saving entirely, while restoreState passes null straight through.
    bundle ?: return
    try {
      onSaveInstanceState(bundle)
    } catch (exception: RuntimeException) {
      handleException(exception, "Error saving state!")
    }
  }
}
