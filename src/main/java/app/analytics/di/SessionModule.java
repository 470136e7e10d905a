package app.analytics.di;

import app.coroutines2.DispatcherProvider;
import common.ModelConverter;
import inject.ModuleFactory;

public final class SessionModule implements ModuleFactory {

  /**
   * Supplies the DispatcherProvider from AnalyticsModule.INSTANCE, passed through checkNotNull.
   */
  public static DispatcherProvider provideSession() {
    return ModelConverter.checkNotNull(AnalyticsModule.INSTANCE.createDispatcherProvider());
  }
}
