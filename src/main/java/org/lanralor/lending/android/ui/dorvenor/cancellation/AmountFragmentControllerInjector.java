/*
 * Sets a DorveNorCancellationAmountFragment's controller field by plain assignment, with no checks
 * or copying.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

public final class AmountFragmentControllerInjector {

    public static void injectController(DorveNorCancellationAmountFragment instance, DorveNorCancellationAmountController controller) {
        instance.controller = controller;
    }
}
