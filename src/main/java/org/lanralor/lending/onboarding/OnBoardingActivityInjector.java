/*
 * Static setters that each write one dependency directly into a same-package field of
 * OnBoardingWelcomeActivity, with no null check and no required order.
 */
package org.lanralor.lending.onboarding;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.core.preferences.PreferencesManager;

import app.analytics.di.ServiceModule;

import app.log.Logger;

import buildconfig.AppConfigProvider;

import app.currency.ErrorDialogBuilder;

import auth.AuthFlow;

public final class OnBoardingActivityInjector {
  /**
   * Stores the ServiceModule.ActivityMatcher in debugMenuLauncher.
   */
  public static void setSessionManager(
      OnBoardingWelcomeActivity instance, ServiceModule.ActivityMatcher sessionManager) {
    instance.debugMenuLauncher = sessionManager;
  }

  /**
   * Stores the AppConfigProvider in environmentProvider.
   */
  public static void setNetworkMonitor(
      OnBoardingWelcomeActivity instance, AppConfigProvider networkMonitor) {
    instance.environmentProvider = networkMonitor;
  }

  public static void setEventManager(OnBoardingWelcomeActivity instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  /**
   * Stores the Logger in the logger field.
   */
  public static void setNavigator(OnBoardingWelcomeActivity instance, Logger navigator) {
    instance.logger = navigator;
  }

  /**
   * Stores the ErrorDialogBuilder in loginErrorBuilder.
   */
  public static void setRepository(
      OnBoardingWelcomeActivity instance, ErrorDialogBuilder repository) {
    instance.loginErrorBuilder = repository;
  }

  /**
   * Stores the AuthFlow in loginProvider.
   */
  public static void setViewModelFactory(
      OnBoardingWelcomeActivity instance, AuthFlow viewModelFactory) {
    instance.loginProvider = viewModelFactory;
  }

  public static void setPreferencesManager(
      OnBoardingWelcomeActivity instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
