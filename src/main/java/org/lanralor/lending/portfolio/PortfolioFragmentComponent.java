/*
 * Declares the one method the base fragment's component is cast to.
 */
package org.lanralor.lending.portfolio;

public interface PortfolioFragmentComponent  {
    void inject(PortfolioFragment fragment);
}
