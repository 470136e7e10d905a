/*
 * Declares the one method the base fragment's component is cast to.
 */
package org.lanralor.lending.portfolio.lenderhistory;

public interface LenderHistoryFragmentComponent  {
    void inject(LenderHistoryFragment fragment);
}
