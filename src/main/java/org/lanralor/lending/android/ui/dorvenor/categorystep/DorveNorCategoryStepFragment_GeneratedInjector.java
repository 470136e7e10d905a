/*
 * Implemented by the generated component; injectIfNeeded casts to it to inject the fragment.
 */
package org.lanralor.lending.android.ui.dorvenor.categorystep;

public interface DorveNorCategoryStepFragment_GeneratedInjector {
    void injectDorveNorCategoryStepFragment(DorveNorCategoryStepFragment fragment);
}
