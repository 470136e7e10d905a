package org.lanralor.lending.causes.update;

/**
 * Injects the dependencies of a {@link CausesUpdateFragment}.
 */
public interface CausesUpdateFragmentInjector {
    /**
     * Called at most once per fragment instance, from HiltCausesUpdateFragment.inject().
     */
    void injectFragment(CausesUpdateFragment causesUpdateFragment);
}
