package app.analytics.di;

import dagger.internal.Preconditions;
import config.RemoteConfig;

public final class ConfigModule {

  /**
   * Supplies the RemoteConfig from ServiceModule.INSTANCE.createRetrofit(), passed through
   * checkNotNull.
   */
  public static RemoteConfig provideConfig() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createRetrofit());
  }
}
