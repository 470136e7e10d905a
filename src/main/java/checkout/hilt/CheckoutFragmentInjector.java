/*
 * Static setters that each write one dependency straight into a CheckoutFragment field, so
 * injection code can fill the fragment from another package. Nothing is checked: a null argument
 * is stored as is, and a later call overwrites an earlier one.
 */
package checkout.hilt;

import app.basket.errors.ErrorMapper;

import org.lanralor.lending.android.api.payments.PaymentManager;
import org.lanralor.lending.basket.checkout.CheckoutFragment;
import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.core.rate.AppRateManager;

import app.log.Logger;

/**
 * Setters for the injected fields of CheckoutFragment.
 */
public final class CheckoutFragmentInjector {
    public static void setEventManager(CheckoutFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }

    public static void setPaymentManager(CheckoutFragment instance,
                                         PaymentManager paymentManager) {
        instance.paymentManager = paymentManager;
    }

    public static void setFlowHandler(CheckoutFragment instance, ErrorMapper flowHandler) {
        // The flow handler lands in the errorMessageBuilder field, and the result handler in
        // logger.
        instance.errorMessageBuilder = flowHandler;
    }

    public static void setResultHandler(CheckoutFragment instance, Logger resultHandler) {
        instance.logger = resultHandler;
    }

    public static void setAppRateManager(CheckoutFragment instance,
                                         AppRateManager appRateManager) {
        instance.appRateManager = appRateManager;
    }
}
