/*
 * Injection hook the component must offer for PostCheckoutShareFragment, called by
 * PostCheckoutShareFragmentBase.
 */
package app.postcheckout.base;

import org.lanralor.lending.postcheckout.PostCheckoutShareFragment;

public interface PostCheckoutShareFragmentInjector {
  void injectShareFragment(PostCheckoutShareFragment fragment);
}
