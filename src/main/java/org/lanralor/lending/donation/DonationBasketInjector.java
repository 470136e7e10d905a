/*
 * Contract that injectOnce casts k() to, so that the basket fragment can be injected.
 */
package org.lanralor.lending.donation;

public interface DonationBasketInjector {
  void inject(DonationBasketFragment fragment);
}
