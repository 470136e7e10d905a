/*
 * Declares the one method the base fragment's component is cast to.
 */
package org.lanralor.lending.portfolio.repayments;

public interface RepaymentsFragmentComponent  {
    void inject(RepaymentsFragment fragment);
}
