/*
 * Supplies the Logger that ServiceModule builds from the app configuration and a
 * DispatcherProvider; a null from that factory throws NullPointerException.
 */
package app.analytics.di;

import app.coroutines2.DispatcherProvider;
import app.log.Logger;
import buildconfig.AppConfigProvider;
import dagger.internal.Preconditions;

public final class TrackerModule {

  public static Logger provideTracker(
    AppConfigProvider appConfigProvider,
    DispatcherProvider dispatcherProvider
  ) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createLogger(appConfigProvider, dispatcherProvider));
  }
}
