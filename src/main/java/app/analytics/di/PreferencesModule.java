/*
 * Supplies a PreferencesManager created by ServiceModule from the given Context, throwing
 * NullPointerException if the factory yields null.
 */
package app.analytics.di;

import android.content.Context;

import org.lanralor.lending.core.preferences.PreferencesManager;

import dagger.internal.Preconditions;

public final class PreferencesModule {

  public static PreferencesManager providePreferencesManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createPreferencesManager(context));
  }
}
