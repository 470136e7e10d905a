/*
 * Implemented by the generated component to inject the donation fragment.
 */
package org.lanralor.lending.android.ui.dorvenor.donation;

public interface DorveNorDonationFragment_GeneratedInjector {
    void injectDorveNorDonationFragment(DorveNorDonationFragment fragment);
}
