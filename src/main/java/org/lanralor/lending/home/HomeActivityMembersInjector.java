/*
 * Static setters that assign each injected dependency to a HomeActivity field. Eight of them share
 * the name setDependency and are resolved at compile time by the static type of the second
 * argument, so passing a bare null there would not compile as ambiguous. The other three setters
 * have distinct names.
 */
package org.lanralor.lending.home;

import app.attribution.AttributionTracker;
import buildconfig.AppConfigProvider;
import app.log.Logger;
import app.remoteconfig.ExperimentConfig;
import app.update.ForceUpdateChecker;
import auth.AuthFlow;
import snack.SnackBus;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.core.preferences.PreferencesManager;
import org.lanralor.lending.core.rate.AppRateManager;

public final class HomeActivityMembersInjector {
  public static void setDependency(HomeActivity instance, ForceUpdateChecker forceUpdateChecker) {
    // The field name differs from the type: the ForceUpdateChecker goes into appUpdater.
    instance.appUpdater = forceUpdateChecker;
  }

  public static void setDependency(HomeActivity instance, AppConfigProvider appConfigProvider) {
    // The AppConfigProvider is stored as environmentProvider.
    instance.environmentProvider = appConfigProvider;
  }

  public static void setDependency(HomeActivity instance, ExperimentConfig experimentConfig) {
    instance.experimentConfig = experimentConfig;
  }

  public static void setDependency(HomeActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setDependency(HomeActivity instance, UserRedirector userRedirector) {
    instance.userRedirector = userRedirector;
  }

  public static void setDependency(HomeActivity instance, AttributionTracker attributionTracker) {
    // The AttributionTracker is stored as campaignAttribution.
    instance.campaignAttribution = attributionTracker;
  }

  public static void setDependency(HomeActivity instance, AuthFlow authFlow) {
    instance.authFlow = authFlow;
  }

  public static void setDependency(HomeActivity instance, SnackBus snackBus) {
    // The SnackBus is stored in the field vendingMachine.
    instance.vendingMachine = snackBus;
  }

  public static void setAppRateManager(HomeActivity instance, AppRateManager appRateManager) {
    instance.appRateManager = appRateManager;
  }

  public static void setEventManager(HomeActivity instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void setPreferencesManager(HomeActivity instance,
      PreferencesManager preferencesManager) {
    // Stored under the field name preferences.
    instance.preferences = preferencesManager;
  }
}
