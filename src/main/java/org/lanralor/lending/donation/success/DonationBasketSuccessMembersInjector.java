/*
 * Static helpers fill the dependency fields of DonationBasketSuccessFragment by plain assignment,
 * with no null checks. Each field holds exactly what was passed in, and calling a helper again
 * overwrites the earlier value.
 */
package org.lanralor.lending.donation.success;

import app.log.Logger;
import mirotro.ConfettiAnimator;
import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.core.share.ShareProvider;

/**
 * Injector class for the fragment.
 */
public final class DonationBasketSuccessMembersInjector {
    public static void injectController(DonationBasketSuccessFragment instance,
            DonationBasketSuccessEpoxyController controller) {
        instance.controller = controller;
    }

    public static void injectEventManager(DonationBasketSuccessFragment instance,
            EventManager eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * Assigns the ViewModelCreator argument to the fragment's factory field.
     */
    public static void injectViewModelFactory(DonationBasketSuccessFragment instance,
            DonationBasketSuccessViewModel.ViewModelCreator viewModelFactory) {
        instance.factory = viewModelFactory;
    }

    /**
     * Assigns the ConfettiAnimator argument to the fragment's konfettiProvider field.
     */
    public static void injectRepository(DonationBasketSuccessFragment instance,
            ConfettiAnimator konfettiProvider) {
        instance.konfettiProvider = konfettiProvider;
    }

    /**
     * Assigns the Logger argument to the fragment's logger field.
     */
    public static void injectTracker(DonationBasketSuccessFragment instance,
            Logger tracker) {
        instance.logger = tracker;
    }

    public static void injectShareProvider(DonationBasketSuccessFragment instance,
            ShareProvider shareProvider) {
        instance.shareProvider = shareProvider;
    }
}
