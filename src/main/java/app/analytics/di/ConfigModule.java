package app.analytics.di;

import dagger.internal.Preconditions;
import si.u_2;

public final class ConfigModule {

  /**
   * Supplies the Moshi instance from ServiceModule.INSTANCE.createRetrofit(), passed through
   * checkNotNull.
   */
  public static u_2 provideConfig() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createRetrofit());
  }
}
