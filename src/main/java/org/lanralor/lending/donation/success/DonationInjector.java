package org.lanralor.lending.donation.success;

/**
 * Interface for Hilt.
 */
public interface DonationInjector {
    /**
     * Called at most once per fragment, from HiltDonationFragment.inject().
     */
    void inject(DonationFragment fragment);
}
