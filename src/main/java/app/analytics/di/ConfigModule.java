package app.analytics.di;

import common.ModelConverter;
import config.RemoteConfig;
import inject.ModuleFactory;

public final class ConfigModule implements ModuleFactory {

  /**
   * Supplies the RemoteConfig from AnalyticsModule.INSTANCE.createRetrofit(), passed through
   * checkNotNull.
   */
  public static RemoteConfig provideConfig() {
    return ModelConverter.checkNotNull(AnalyticsModule.INSTANCE.createRetrofit());
  }
}
