/*
 * Static setters that put each injected dependency straight into a field of the donation fragment,
 * one assignment per call and no null check.
 */
package org.lanralor.lending.android.ui.dorvenor.donation;

import org.lanralor.lending.core.analytics.EventManager;

import app.log.Logger;

/**
 * A class to inject dependencies into a {@link DorveNorDonationFragment} instance.
 */
public final class DorveNorDonationFragmentInjector {
    public static void setController(DorveNorDonationFragment instance, DorveNorDonationController controller) {
        instance.controller = controller;
    }
    public static void setEventManager(DorveNorDonationFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }
    /**
     * Assignments are independent, so the fragment sees each field only after its own setter has
     * run.
     */
    public static void setProvider(DorveNorDonationFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
