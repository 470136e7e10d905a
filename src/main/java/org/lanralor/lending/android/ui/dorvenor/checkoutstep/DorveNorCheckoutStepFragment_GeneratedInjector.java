/*
 * Implemented by the generated component to inject the checkout-step fragment.
 */
package org.lanralor.lending.android.ui.dorvenor.checkoutstep;

public interface DorveNorCheckoutStepFragment_GeneratedInjector {
    void injectDorveNorCheckoutStepFragment(DorveNorCheckoutStepFragment fragment);
}
