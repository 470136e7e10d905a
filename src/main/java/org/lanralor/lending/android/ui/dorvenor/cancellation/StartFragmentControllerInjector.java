/*
 * Sets a DorveNorCancellationStartFragment's controller field by plain assignment, with no checks
 * or copying.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

public final class StartFragmentControllerInjector {

    public static void injectController(DorveNorCancellationStartFragment instance, DorveNorCancellationStartController controller) {
        instance.controller = controller;
    }
}
