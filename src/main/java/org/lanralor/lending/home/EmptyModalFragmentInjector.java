/*
 * Cast target for k()'s result when HiltFragmentBase injects an EmptyModalFragment.
 */
package org.lanralor.lending.home;

public interface EmptyModalFragmentInjector {
  void injectEmptyModalFragment(EmptyModalFragment emptyModalFragment);
}
