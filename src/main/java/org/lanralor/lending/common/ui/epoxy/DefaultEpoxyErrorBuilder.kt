/*
 * Turns a throwable into an error row model with id "errorModelView", choosing its error type by
 * exception class. Null throwables and AuthenticationRequiredError give no model.
 */
package org.lanralor.lending.common.ui.epoxy

import com.airbnb.epoxy.EpoxyModel
import app.errors.AuthenticationRequiredError
import app.errors.MessageError
import java.net.SocketTimeoutException
import o5.d_2
import org.lanralor.lending.common.ui.ErrorModelView
import org.lanralor.lending.common.ui.ErrorModelViewModel

/**
 * Default impl for [EpoxyErrorBuilder].
 */
class DefaultEpoxyErrorBuilder : EpoxyErrorBuilder {
  override var retryListener: RetryListener? = null

  private fun Throwable.mapErrorType(): ErrorModelView.ErrorType? {
    // Checked in order: AuthenticationRequiredError gives null, MessageError NOT_FOUND, d_2 or
    // SocketTimeoutException NETWORK, anything else SERVER, so an IllegalStateException shows as
    // SERVER.
    return when (this) {
      // no error model is built for these
      is AuthenticationRequiredError -> null
      is MessageError -> ErrorModelView.ErrorType.NOT_FOUND
      is d_2, is SocketTimeoutException -> ErrorModelView.ErrorType.NETWORK
      else -> ErrorModelView.ErrorType.SERVER
    }
  }

  override fun buildErrorModel(
    throwable: Throwable?,
    isRetrying: Boolean,
    compactLayout: Boolean,
  ): EpoxyModel<*>? {
    return throwable?.mapErrorType()?.let { errorType ->
      ErrorModelViewModel()
        .withId("errorModelView")
        .model(
          ErrorModelView.ErrorModel(
            type = errorType,
            isRetrying = isRetrying,
            compactLayout = compactLayout,
          ),
        )
        .retryListener {
          // The listener is read at click time, so one set after building still gets the retry.
          retryListener?.onRetry()
        }
    }
  }
}
