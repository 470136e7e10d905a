/*
 * Static setters writing dependencies directly into same-package fields of LenderHistoryFragment,
 * with no null checks or ordering.
 */
package org.lanralor.lending.portfolio.lenderhistory;

import app.log.Logger;

import auth.AuthFlow;

public final class LenderHistoryFragmentInjector {
  public static void setController(
      LenderHistoryFragment instance, LenderHistoryEpoxyController controller) {
    instance.epoxyController = controller;
  }

  /**
   * Stores the Logger in the logger field.
   */
  public static void setNavigator(LenderHistoryFragment instance, Logger navigator) {
    instance.logger = navigator;
  }

  /**
   * Stores the AuthFlow in loginProvider.
   */
  public static void setViewModelFactory(
      LenderHistoryFragment instance, AuthFlow viewModelFactory) {
    instance.loginProvider = viewModelFactory;
  }
}
