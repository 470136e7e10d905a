/*
 * Builds the EventManager by passing a Snowplow event manager, app configuration, preferences, a
 * SnackBus and a Context to EventManagerFactory. Dagger's provides-check rejects a null result
 * with NullPointerException.
 */
package app.analytics.di;

import android.content.Context;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.core.analytics.SnowplowEventManager;
import org.lanralor.lending.core.preferences.PreferencesManager;

import buildconfig.AppConfigProvider;
import dagger.internal.Preconditions;
import snack.SnackBus;

public final class EventManagerModule {

  public static EventManager provideEventManager(
      SnowplowEventManager snowplowEventManager,
      AppConfigProvider appConfigProvider,
      PreferencesManager preferencesManager,
      SnackBus snackBus,
      Context context
  ) {
    return Preconditions.checkNotNullFromProvides(EventManagerFactory.INSTANCE.createEventManager(snowplowEventManager,
        appConfigProvider, preferencesManager, snackBus, context));
  }
}
