package app.analytics.di;

import android.content.Context;

import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager;

import common.ModelConverter;
import inject.ModuleFactory;

public final class DataStoreModule implements ModuleFactory {

  /**
   * Supplies the DataStoreSharedPrefManager built from the Context, passed through checkNotNull.
   */
  public static DataStoreSharedPrefManager provideDataStoreSharedPrefManager(Context context) {
    return ModelConverter.checkNotNull(AnalyticsModule.INSTANCE.createDataStoreManager(context));
  }
}
