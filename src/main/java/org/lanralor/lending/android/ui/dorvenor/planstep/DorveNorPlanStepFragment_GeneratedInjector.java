/*
 * Implemented by the generated component to inject the plan-step fragment.
 */
package org.lanralor.lending.android.ui.dorvenor.planstep;

public interface DorveNorPlanStepFragment_GeneratedInjector {
    void injectDorveNorPlanStepFragment(DorveNorPlanStepFragment fragment);
}
