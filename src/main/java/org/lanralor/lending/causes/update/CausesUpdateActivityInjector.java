package org.lanralor.lending.causes.update;

/**
 * Injects the dependencies of a {@link CausesUpdateActivity}.
 */
public interface CausesUpdateActivityInjector {
    /**
     * Called at most once per activity instance, from HiltCausesUpdateActivity.inject().
     */
    void injectActivity(CausesUpdateActivity causesUpdateActivity);
}
