/*
 * Static setters that write each dependency straight into a same-package field of
 * PortfolioFragment, with no null checks and no required order.
 */
package org.lanralor.lending.portfolio;

import app.currency.ErrorDialogBuilder;

import org.lanralor.lending.core.share.ShareProvider;

import app.log.Logger;

import auth.AuthFlow;

public final class PortfolioFragmentInjector {
  public static void setController(
      PortfolioFragment instance, PortfolioEpoxyController controller) {
    instance.epoxyController = controller;
  }

  /**
   * Stores the Logger in the logger field.
   */
  public static void setNavigator(PortfolioFragment instance, Logger navigator) {
    instance.logger = navigator;
  }

  /**
   * Stores the ErrorDialogBuilder in loginErrorBuilder.
   */
  public static void setRepository(
      PortfolioFragment instance, ErrorDialogBuilder repository) {
    instance.loginErrorBuilder = repository;
  }

  /**
   * Stores the AuthFlow in loginProvider.
   */
  public static void setViewModelFactory(PortfolioFragment instance, AuthFlow viewModelFactory) {
    instance.loginProvider = viewModelFactory;
  }

  public static void setShareProvider(PortfolioFragment instance, ShareProvider shareProvider) {
    instance.shareProvider = shareProvider;
  }
}
