/*
 * Static setters fill a PostCheckoutFragment. setFragmentField stores its ConfettiAnimator in
 * konfettiProvider, and setPreferencesManager stores preferencesManager; each overwrites the field
 * unchecked.
 */
package app.postcheckout.base;

import mirotro.ConfettiAnimator;
import org.lanralor.lending.core.preferences.PreferencesManager;
import org.lanralor.lending.postcheckout.PostCheckoutFragment;

public final class PostCheckoutMembersInjector {
  public static void setFragmentField(PostCheckoutFragment instance,
      ConfettiAnimator fragmentField) {
    instance.konfettiProvider = fragmentField;
  }

  public static void setPreferencesManager(PostCheckoutFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
