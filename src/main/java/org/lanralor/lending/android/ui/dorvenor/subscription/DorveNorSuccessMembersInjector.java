/*
 * Static setters that store each dependency directly in a DorveNorSuccessFragment field, so those
 * fields must be visible within this package. Parameter names and field names differ.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription;

import org.lanralor.lending.core.share.ShareProvider;

import mirotro.ConfettiAnimator;
import app.log.Logger;

public final class DorveNorSuccessMembersInjector {
  public static void injectController(DorveNorSuccessFragment instance,
      DorveNorSuccessController controller) {
    instance.controller = controller;
  }

  public static void injectDelegate(DorveNorSuccessFragment instance, ConfettiAnimator delegate) {
    // The ConfettiAnimator named delegate goes into konfettiProvider.
    instance.konfettiProvider = delegate;
  }

  public static void injectNavigator(DorveNorSuccessFragment instance, Logger navigator) {
    // The Logger named navigator goes into tracker.
    instance.tracker = navigator;
  }

  public static void injectShareProvider(DorveNorSuccessFragment instance,
      ShareProvider shareProvider) {
    instance.shareProvider = shareProvider;
  }
}
