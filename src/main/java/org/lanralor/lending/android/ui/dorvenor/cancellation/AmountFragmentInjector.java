/*
 * HiltAmountFragment casts its generated component to this type and injects itself once, on first
 * attach.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

public interface AmountFragmentInjector {

    void inject(DorveNorCancellationAmountFragment instance);
}
