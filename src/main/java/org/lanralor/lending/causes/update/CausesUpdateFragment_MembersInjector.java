/*
 * Static setters that fill a CausesUpdateFragment's event manager, logger and view model factory
 * fields; each assigns its argument directly to the field, with no null check, replacing any
 * earlier value.
 */
package org.lanralor.lending.causes.update;

import org.lanralor.lending.core.analytics.EventManager;

import app.log.Logger;

public final class CausesUpdateFragment_MembersInjector {
    public static void injectEventManager(CausesUpdateFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }

    public static void injectDelegate(CausesUpdateFragment instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectViewModelFactory(CausesUpdateFragment instance, CausesUpdateViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
