package app.analytics.di;

import android.content.Context;

import org.lanralor.lending.core.preferences.PreferencesManager;

import common.ModelConverter;
import inject.ModuleFactory;

public final class PreferencesModule implements ModuleFactory {

  /**
   * Supplies the PreferencesManager that EventManagerModule also takes, built from the Context.
   */
  public static PreferencesManager providePreferencesManager(Context context) {
    return ModelConverter.checkNotNull(AnalyticsModule.INSTANCE.createPreferencesManager(context));
  }
}
