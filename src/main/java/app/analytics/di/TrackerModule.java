package app.analytics.di;

import app.coroutines2.DispatcherProvider;
import app.log.Logger;
import buildconfig.AppConfigProvider;
import common.ModelConverter;
import inject.ModuleFactory;

public final class TrackerModule implements ModuleFactory {

  /**
   * Supplies a Logger built from the app config and the DispatcherProvider, passed through
   * checkNotNull.
   */
  public static Logger provideTracker(
    AppConfigProvider appConfigProvider,
    DispatcherProvider dispatcherProvider
  ) {
    return ModelConverter.checkNotNull(AnalyticsModule.INSTANCE.createLogger(appConfigProvider, dispatcherProvider));
  }
}
