/*
 * Injection hook the component must offer for PostCheckoutBasketFragment, called by
 * PostCheckoutInjectedBase.
 */
package app.postcheckout.base;

import org.lanralor.lending.postcheckout.PostCheckoutBasketFragment;

public interface PostCheckoutBaseInjector {
  void injectBase(PostCheckoutBasketFragment fragment);
}
