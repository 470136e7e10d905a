/*
 * Static helpers assign an error resolver, a logger and a remote config to fields of
 * DonationFragment by plain assignment, without null checks.
 */
package org.lanralor.lending.donation.success;

import app.basket.errors.ErrorMessageResolver;
import app.log.Logger;
import app.remoteconfig.RemoteConfig;

public final class DonationMembersInjector {
    public static void injectNavigator(DonationFragment instance,
            ErrorMessageResolver errorLookup) {
        instance.errorLookup = errorLookup;
    }

    public static void injectTracker(DonationFragment instance,
            Logger logger) {
        instance.logger = logger;
    }

    /**
     * Takes a RemoteConfig and stores it in the remoteConfig field.
     */
    public static void injectViewModelFactory(DonationFragment instance,
            RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
