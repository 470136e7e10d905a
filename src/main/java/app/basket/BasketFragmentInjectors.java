/*
 * Static setters, one per dependency, that store a provided object straight into the matching
 * field of a BasketFragment. Each one only assigns: it does no null check and no copying, so
 * whatever the caller passes, null included, becomes the field's value. A call that sets a field
 * again replaces the earlier value.
 */
package app.basket;

import auth.AuthFlow;
import app.currency.ErrorDialogBuilder;
import app.basket.errors.ErrorMessageResolver;
import app.log.Logger;

import org.lanralor.lending.basket.BasketFragment;
import org.lanralor.lending.core.preferences.PreferencesManager;
import org.lanralor.lending.core.share.ShareProvider;

/** Assigns the injected dependencies to the fields of a {@link BasketFragment}. */
public final class BasketFragmentInjectors {

  public static void injectErrorLookup(BasketFragment instance, ErrorMessageResolver errorLookup) {
    instance.errorLookup = errorLookup;
  }

  public static void injectLogger(BasketFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLoginErrorBuilder(BasketFragment instance,
      ErrorDialogBuilder loginErrorBuilder) {
    instance.loginErrorBuilder = loginErrorBuilder;
  }

  public static void injectLoginProvider(BasketFragment instance, AuthFlow loginProvider) {
    instance.loginProvider = loginProvider;
  }

  public static void injectPreferences(BasketFragment instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  public static void injectShareProvider(BasketFragment instance,
      ShareProvider shareProvider) {
    instance.shareProvider = shareProvider;
  }
}
