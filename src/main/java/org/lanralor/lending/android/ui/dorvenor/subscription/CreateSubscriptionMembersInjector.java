/*
 * Static setters that write each dependency straight into a CreateSubscriptionFragment field. The
 * target fields cannot be private, because this class assigns them from the same package.
 * Parameter names do not always match the fields they fill.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription;

import org.lanralor.lending.android.api.payments.PaymentManager;
import org.lanralor.lending.core.analytics.EventManager;

import app.basket.errors.ErrorMapper;
import app.log.Logger;

public final class CreateSubscriptionMembersInjector {
  public static void injectEventManager(CreateSubscriptionFragment instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  /**
   * The Logger passed as navigator is stored in the logger field.
   */
  public static void injectNavigator(CreateSubscriptionFragment instance, Logger navigator) {
    instance.logger = navigator;
  }

  public static void injectErrorMessageBuilder(CreateSubscriptionFragment instance,
      ErrorMapper errorMapper) {
    instance.errorMessageBuilder = errorMapper;
  }

  public static void injectPaymentManager(CreateSubscriptionFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
