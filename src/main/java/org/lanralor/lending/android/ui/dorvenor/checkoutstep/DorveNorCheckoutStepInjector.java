/*
 * Static setters, one per dependency, that store each injected object directly in a field of the
 * checkout-step fragment without any check, so a null argument leaves that field null.
 */
package org.lanralor.lending.android.ui.dorvenor.checkoutstep;

import app.torvidex.DorveNorPlansProvider;

import auth.AuthFlow;

import app.currency.ErrorDialogBuilder;

import app.dorvenor.DorveNorStrings;

import org.lanralor.lending.core.analytics.EventManager;

/**
 * A class to inject dependencies into a {@link DorveNorCheckoutStepFragment} instance.
 */
public final class DorveNorCheckoutStepInjector {
    /**
     * Each setter only writes its field. The fields must stay non-private and in this package for
     * these assignments to compile, and no setter depends on another having run first.
     */
    public static void setController(DorveNorCheckoutStepFragment instance, DorveNorCheckoutStepController controller) {
        instance.controller = controller;
    }
    public static void setNavigator(DorveNorCheckoutStepFragment instance,
            ErrorDialogBuilder errorDialogBuilder) {
        instance.loginErrorBuilder = errorDialogBuilder;
    }
    public static void setStore(DorveNorCheckoutStepFragment instance, DorveNorStrings strings) {
        instance.stringProvider = strings;
    }
    public static void setRepository(DorveNorCheckoutStepFragment instance,
            DorveNorPlansProvider plansProvider) {
        instance.planProvider = plansProvider;
    }
    public static void setProvider(DorveNorCheckoutStepFragment instance, AuthFlow authFlow) {
        instance.loginProvider = authFlow;
    }
    public static void setEventManager(DorveNorCheckoutStepFragment instance, EventManager eventManager) {
        instance.eventManager = eventManager;
    }
}
