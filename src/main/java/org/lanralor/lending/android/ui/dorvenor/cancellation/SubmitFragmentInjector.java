/*
 * HiltSubmitFragment casts its generated component to this type and injects itself once, on first
 * attach.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

public interface SubmitFragmentInjector {

    void inject(DorveNorCancellationSubmitFragment instance);
}
