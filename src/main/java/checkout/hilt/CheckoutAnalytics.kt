package checkout.hilt

import app.analytics2.CheckoutEvent
import app.analytics2.KivaProductType
import app.util.isZero
import java.util.Currency
import java.util.Locale
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.navigation.bundles.CheckoutBundle

/**
 * NONE skips locking, so the first read must not race across threads; the value is the US locale's
 * currency code.
 */
private val currencyCode by lazy(LazyThreadSafetyMode.NONE) {
  Currency.getInstance(Locale.US).currencyCode
}

/**
 * Send a signal that checkout has fired.
 */
fun EventManager.sendCheckoutEvent(bundle: CheckoutBundle) {
  // Begin and cancel events always report the US-locale currency, unlike the transaction and
  // failure events.
  val checkoutStep = CheckoutEvent.CheckoutStep.CheckoutBegin(
    items = bundle.analyticsItems
  )
  trackEvent(
    "Checkout",
    event = CheckoutEvent(
      price = bundle.basketTotal,
      currency = currencyCode,
      creditType = analyticsCreditType(bundle),
      eventType = checkoutStep
    )
  )
}

/**
 * Send a signal that checkout has been cancelled.
 */
fun EventManager.sendCancelledCheckoutEvent(bundle: CheckoutBundle) {
  val checkoutStep = CheckoutEvent.CheckoutStep.CheckoutProgress(
    step = "cancelled",
    id = bundle.basketId
  )
  trackEvent(
    "Checkout",
    event = CheckoutEvent(
      price = bundle.basketTotal,
      currency = currencyCode,
      creditType = analyticsCreditType(bundle),
      eventType = checkoutStep
    )
  )
}

/**
 * Send a signal that checkout has succeeded with transaction data.
 */
fun EventManager.sendTransactionCheckoutEvent(transactionID: Int?, bundle: CheckoutBundle) {
  // Use the currency of the first item in the basket.
  // If there is none, just use blank.
  val currency = bundle.analyticsItems.firstOrNull()?.currency ?: ""
  // A null transaction ID is sent as a fixed placeholder string, so the completed step always
  // carries an ID.
  val checkoutStep = CheckoutEvent.CheckoutStep.CheckoutComplete(
    transactionId = transactionID?.toString() ?: "null_transaction_id",
    items = bundle.analyticsItems
  )
  trackEvent(
    "Checkout",
    event = CheckoutEvent(
      price = bundle.basketTotal,
      currency = currency,
      creditType = analyticsCreditType(bundle),
      eventType = checkoutStep
    )
  )
}

/**
 * Send a signal that checkout has failed with the throwable attached.
 */
fun EventManager.sendFailedCheckoutEvent(throwable: Throwable, bundle: CheckoutBundle) {
  // As with the transaction event, currency comes from the first basket item, and an empty basket
  // gives a blank currency.
  val currency = bundle.analyticsItems.firstOrNull()?.currency ?: ""
  val checkoutStep = CheckoutEvent.CheckoutStep.CheckoutError(
    error = throwable
  )
  trackEvent(
    "Checkout",
    event = CheckoutEvent(
      price = bundle.basketTotal,
      currency = currency,
      creditType = analyticsCreditType(bundle),
      eventType = checkoutStep
    )
  )
}

// A credit type is only reported when the bundle carries a nonzero credit total.
private fun analyticsCreditType(checkoutBundle: CheckoutBundle): KivaProductType? {
  return if (checkoutBundle.creditTotal.isZero()) null else KivaProductType.KIVA_CREDIT
}
