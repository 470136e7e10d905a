/*
 * Assigns dependencies into the fields of an ExploreFragment, with one static method per
 * dependency. Each method writes a single field directly and does nothing else, so those fields
 * must be accessible from this package. Nothing here checks for null or enforces an order, so the
 * caller must invoke every method it needs. The static type of the second argument picks which
 * inject overload runs.
 */
package app.explore;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.explore.ExploreFragment;
import org.lanralor.lending.explore.epoxy.ExploreEpoxyController;

import app.basket.errors.ErrorMessageResolver;
import app.currency.ErrorDialogBuilder;
import app.analytics.di.ServiceModule.ActivityMatcher;
import app.log.Logger;
import buildconfig.AppConfigProvider;
import auth.AuthFlow;
import snack.SnackBus;

public final class ExploreFragmentInjector {

    /**
     * This method has its own name, so it is not one of the inject overloads. It stores a
     * CausesStoryRowViewModel.ViewModelFactory.
     */
    public static void injectFilterCallback(ExploreFragment target, CausesStoryRowViewModel.ViewModelFactory filterCallback) {
        target.causesViewModelFactory = filterCallback;
    }

    public static void inject(ExploreFragment target, ActivityMatcher activityMatcher) {
        target.debugMenuLauncher = activityMatcher;
    }

    public static void inject(ExploreFragment target, AppConfigProvider appConfigProvider) {
        target.environmentProvider = appConfigProvider;
    }

    public static void inject(ExploreFragment target, ExploreEpoxyController exploreEpoxyController) {
        target.epoxyController = exploreEpoxyController;
    }

    public static void inject(ExploreFragment target, ErrorMessageResolver resolver) {
        target.errorLookup = resolver;
    }

    public static void inject(ExploreFragment target, EventManager eventManager) {
        target.eventManager = eventManager;
    }

    /**
     * The Logger goes into the field named analyticsTracker, so the field name and the parameter
     * type do not match here. The same holds for SnackBus and vendingMachine below.
     */
    public static void inject(ExploreFragment target, Logger logger) {
        target.analyticsTracker = logger;
    }

    public static void inject(ExploreFragment target, ErrorDialogBuilder errorDialogBuilder) {
        target.loginErrorBuilder = errorDialogBuilder;
    }

    public static void inject(ExploreFragment target, AuthFlow authFlow) {
        target.loginProvider = authFlow;
    }

    public static void inject(ExploreFragment target, SnackBus snackBus) {
        target.vendingMachine = snackBus;
    }
}
