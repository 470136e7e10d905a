/*
 * One static setter writes a ShareProvider straight into a PostCheckoutShareFragment's
 * shareProvider field.
 */
package app.postcheckout.base;

import org.lanralor.lending.core.share.ShareProvider;
import org.lanralor.lending.postcheckout.PostCheckoutShareFragment;

public final class PostCheckoutShareMembersInjector {
  public static void setShareProvider(PostCheckoutShareFragment instance,
      ShareProvider shareProvider) {
    instance.shareProvider = shareProvider;
  }
}
