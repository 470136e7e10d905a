/*
 * Cast target for k()'s result when HiltActivityBase injects a HomeActivity.
 */
package org.lanralor.lending.home;

public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
