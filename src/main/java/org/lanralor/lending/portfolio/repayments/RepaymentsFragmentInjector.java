/*
 * Static setter that writes the controller straight into RepaymentsFragment's epoxyController
 * field, with no null check.
 */
package org.lanralor.lending.portfolio.repayments;

public final class RepaymentsFragmentInjector {
  public static void setController(
      RepaymentsFragment instance, RepaymentsEpoxyController repaymentsEpoxyController) {
    instance.epoxyController = repaymentsEpoxyController;
  }
}
