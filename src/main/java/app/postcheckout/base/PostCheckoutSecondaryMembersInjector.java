/*
 * Static setters fill a PostCheckoutMessageFragment. setSecondaryField writes the Logger to the
 * logger field, and setPreferencesManager writes preferencesManager, replacing any earlier value.
 */
package app.postcheckout.base;

import app.log.Logger;
import org.lanralor.lending.core.preferences.PreferencesManager;
import org.lanralor.lending.postcheckout.PostCheckoutMessageFragment;

public final class PostCheckoutSecondaryMembersInjector {
  public static void setSecondaryField(PostCheckoutMessageFragment instance,
      Logger secondaryField) {
    instance.logger = secondaryField;
  }

  public static void setPreferencesManager(PostCheckoutMessageFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
