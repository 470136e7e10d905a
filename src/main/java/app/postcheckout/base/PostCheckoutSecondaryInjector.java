/*
 * Injection hook the component must offer for PostCheckoutMessageFragment, called by
 * PostCheckoutSecondaryBase.
 */
package app.postcheckout.base;

import org.lanralor.lending.postcheckout.PostCheckoutMessageFragment;

public interface PostCheckoutSecondaryInjector {
  void injectSecondary(PostCheckoutMessageFragment fragment);
}
