/*
 * Static setters that place injected dependencies directly into the plan-step fragment's fields,
 * one assignment per call, with no null check and no required order between calls.
 */
package org.lanralor.lending.android.ui.dorvenor.planstep;

import app.dorvenor.DorveNorStrings;

import app.remoteconfig.RemoteConfig;

import org.lanralor.lending.core.analytics.EventManager;

/**
 * A class to inject dependencies into a {@link DorveNorPlanStepFragment} instance.
 */
public final class DorveNorPlanStepInjector {
    /**
     * The target fields must be non-private and in this package for these assignments to compile.
     */
    public static void setPresenter(DorveNorPlanStepFragment instance, RemoteConfig config) {
        instance.config = config;
    }
    public static void setController(DorveNorPlanStepFragment instance, DorveNorPlanStepController controller) {
        instance.controller = controller;
    }
    public static void setStore(DorveNorPlanStepFragment instance,
            DorveNorStrings stringProvider) {
        instance.stringProvider = stringProvider;
    }
    public static void setEventManager(DorveNorPlanStepFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }
}
