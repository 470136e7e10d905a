/*
 * injectIfNeeded casts the component to this type and passes the fragment.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription;

public interface CreateSubscriptionInjector {
  void inject(CreateSubscriptionFragment theFragment);
}
