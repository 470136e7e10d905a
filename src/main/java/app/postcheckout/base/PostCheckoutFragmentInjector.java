/*
 * Injection hook the component must offer for PostCheckoutFragment, called by
 * PostCheckoutBaseFragment.
 */
package app.postcheckout.base;

import org.lanralor.lending.postcheckout.PostCheckoutFragment;

public interface PostCheckoutFragmentInjector {
  void injectPostCheckoutFragment(PostCheckoutFragment fragment);
}
