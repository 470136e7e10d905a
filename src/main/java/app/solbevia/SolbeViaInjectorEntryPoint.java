/*
 * Declares the inject call that injectIfNecessary reaches through the fragment's component.
 */
package app.solbevia;

import org.lanralor.lending.solbevia.SolbeViaFragment;

public interface SolbeViaInjectorEntryPoint {
    void inject(SolbeViaFragment solbeViaFragment);
}
