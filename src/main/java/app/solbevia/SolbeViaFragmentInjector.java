/*
 * Static helpers that store injected dependencies on a SolbeViaFragment, one field per call. They
 * do no checks, so a null argument is stored as is, and a repeated call overwrites the earlier
 * value.
 */
package app.solbevia;

import app.basket.errors.ErrorMessageResolver;
import app.log.Logger;
import app.remoteconfig.RemoteConfig;

import auth.AuthFlow;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.solbevia.SolbeViaFragment;

/**
 * Each method writes one field directly. Because SolbeViaFragment is in another package, those
 * fields must stay public.
 */
public final class SolbeViaFragmentInjector {
    public static void injectEventManager(SolbeViaFragment target, EventManager eventManager) {
        target.eventManager = eventManager;
    }

    public static void injectRemoteConfig(SolbeViaFragment target, RemoteConfig remoteConfig) {
        target.remoteConfig = remoteConfig;
    }

    public static void injectLogger(SolbeViaFragment target, Logger logger) {
        target.logger = logger;
    }

    /**
     * The AuthFlow goes into the field named loginProvider.
     */
    public static void injectAuthFlow(SolbeViaFragment target, AuthFlow loginProvider) {
        target.loginProvider = loginProvider;
    }

    /**
     * The resolver goes into the field named errorLookup.
     */
    public static void injectErrorMessageResolver(SolbeViaFragment target, ErrorMessageResolver errorLookup) {
        target.errorLookup = errorLookup;
    }
}
