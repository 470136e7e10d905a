/*
 * Supplies the SnowplowEventManager by passing the Snowplow configuration, a logger, app
 * configuration, an OkHttp interceptor and a Context to ServiceModule; a null result throws
 * NullPointerException instead of reaching the graph.
 */
package app.analytics.di;

import android.content.Context;

import okhttp3.Interceptor;

import org.lanralor.lending.core.analytics.SnowplowEventManager;

import app.log.Logger;
import app.tracking.SnowPlowConfig;
import buildconfig.AppConfigProvider;
import dagger.internal.Preconditions;

public final class SnowplowModule {

  public static SnowplowEventManager provideSnowplowEventManager(SnowPlowConfig snowplowConfig,
      Logger logger, AppConfigProvider appConfigProvider,
      Interceptor interceptor,
      Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createSnowplowEventManager(snowplowConfig, logger, appConfigProvider,
        interceptor, context));
  }
}
