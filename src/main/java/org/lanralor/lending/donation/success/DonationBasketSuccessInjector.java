/*
 * Declares the method through which Hilt's component injects a DonationBasketSuccessFragment.
 */
package org.lanralor.lending.donation.success;

/**
 * Interface for Hilt.
 */
public interface DonationBasketSuccessInjector {
    void inject(DonationBasketSuccessFragment fragment);
}
