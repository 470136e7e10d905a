/*
 * Static setters write a PreferencesManager and a ShareProvider straight into a
 * PostCheckoutBasketFragment's fields, with no null check; each call replaces the field's current
 * value.
 */
package app.postcheckout.base;

import org.lanralor.lending.core.preferences.PreferencesManager;
import org.lanralor.lending.core.share.ShareProvider;
import org.lanralor.lending.postcheckout.PostCheckoutBasketFragment;

public final class PostCheckoutBaseMembersInjector {
  public static void setPreferencesManager(PostCheckoutBasketFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void setShareProvider(PostCheckoutBasketFragment instance,
      ShareProvider shareProvider) {
    instance.shareProvider = shareProvider;
  }
}
