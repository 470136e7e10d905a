/*
 * Injection hook the component must offer for ReturningLenderFragment, called by
 * ReturningLenderFragmentBase.
 */
package org.lanralor.lending.portfolio.returninglender;

public interface ReturningLenderFragmentInjector {
  void injectReturningLenderFragment(ReturningLenderFragment fragment);
}
