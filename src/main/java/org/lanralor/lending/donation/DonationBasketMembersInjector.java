/*
 * Static setters that write injected dependencies straight into fields of a
 * DonationBasketFragment, one field per setter. They need those fields to be non-private in that
 * class. None of them checks for null, so a null argument is stored as it is.
 */
package org.lanralor.lending.donation;

import app.currency.ErrorDialogBuilder;
import app.log.Logger;
import app.remoteconfig.RemoteConfig;
import auth.AuthFlow;

import org.lanralor.lending.core.analytics.EventManager;

public final class DonationBasketMembersInjector {
  public static void setEpoxyController(DonationBasketFragment instance,
      DonationBasketEpoxyController epoxyController) {
    // Each setter overwrites whatever value the field held before; calling a setter twice keeps
    // only the last argument.
    instance.controller = epoxyController;
  }

  public static void setEventManager(DonationBasketFragment instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void setNavigator(DonationBasketFragment instance,
      DonationBasketViewModel.AssistedFactory navigator) {
    instance.viewModelFactory = navigator;
  }

  public static void setImageLoader(DonationBasketFragment instance, Logger imageLoader) {
    instance.kivaRepository = imageLoader;
  }

  public static void setSessionStore(DonationBasketFragment instance,
      ErrorDialogBuilder sessionStore) {
    instance.loginErrorBuilder = sessionStore;
  }

  public static void setStringProvider(DonationBasketFragment instance,
      AuthFlow stringProvider) {
    instance.loginProvider = stringProvider;
  }

  public static void setPreferences(DonationBasketFragment instance,
      RemoteConfig preferences) {
    instance.remoteConfig = preferences;
  }

  public static void setLoanRepository(DonationBasketFragment instance,
      DonationTextProvider loanRepository) {
    instance.stringProvider = loanRepository;
  }
}
