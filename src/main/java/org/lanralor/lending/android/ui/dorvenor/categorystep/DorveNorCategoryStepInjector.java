/*
 * Static setters, one per dependency, that each store an injected object straight into a field of
 * the category-step fragment with no check.
 */
package org.lanralor.lending.android.ui.dorvenor.categorystep;

import org.lanralor.lending.core.analytics.EventManager;

import app.log.Logger;

/**
 * A class to inject dependencies into a {@link DorveNorCategoryStepFragment} instance.
 */
public final class DorveNorCategoryStepInjector {
    public static void setController(DorveNorCategoryStepFragment instance, DorveNorCategoryStepController controller) {
        // The fragment fields must be non-private and in this package for these direct assignments
        // to compile.
        instance.controller = controller;
    }
    public static void setEventManager(DorveNorCategoryStepFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }
    public static void setHelper(DorveNorCategoryStepFragment instance, Logger logger) {
        instance.logger = logger;
    }
}
