/*
 * Sets a DorveNorCancellationCategoryFragment's controller field by plain assignment, with no
 * checks or copying.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

public final class CategoryFragmentControllerInjector {

    public static void injectController(DorveNorCancellationCategoryFragment instance, DorveNorCancellationCategoryController controller) {
        instance.controller = controller;
    }
}
