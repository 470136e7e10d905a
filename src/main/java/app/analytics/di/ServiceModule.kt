/*
 * Stateless factory functions that construct app-wide services: loggers, coroutine dispatchers,
 * the Snowplow event manager, string lookup, two separate preference stores and a u_2 instance.
 * Every call builds fresh objects, so sharing an instance is left to whoever calls these
 * functions. The Snowplow manager takes a Logger and the config provider as arguments, which lets
 * it use the same DispatchLogger that createLogger returns. Its result is the manager that
 * EventManagerFactory puts into its dispatch list.
 */
package app.analytics.di

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.coroutines2.DefaultDispatcherProvider
import app.coroutines2.DispatcherProvider
import app.log.DispatchLogger
import app.log.Logger
import app.log2.InstrumentedLogger
import app.logging.CrashlyticsLogger
import app.resources2.AndroidStringProvider
import app.resources2.StringProvider
import app.tracking.SnowPlowConfig
import buildconfig.AppConfigProvider
import okhttp3.Interceptor
import org.lanralor.lending.core.analytics.SnowplowEventManager
import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.preferences.SharedPreferencesManager
import si.u_2
import vi.b_2

object ServiceModule {
  fun createLogger(
    environmentProvider: AppConfigProvider,
    dispatcherProvider: DispatcherProvider,
  ): Logger {
    // The Crashlytics logger is always present. The InstrumentedLogger is added only in debug
    // builds, so a release logger wraps exactly one delegate.
    return DispatchLogger(
      dispatcherProvider,
      mutableListOf<Logger>().apply {
        add(CrashlyticsLogger("Crashlytics-UI"))
        if (environmentProvider.config.isDebug) {
          add(InstrumentedLogger())
        }
      },
    )
  }

  fun createDispatcherProvider(): DispatcherProvider {
    return DefaultDispatcherProvider()
  }

  fun createSnowplowEventManager(
    snowPlowConfig: SnowPlowConfig,
    logger: Logger,
    environmentProvider: AppConfigProvider,
    interceptor: Interceptor,
    context: Context,
  ) = SnowplowEventManager(
    config = snowPlowConfig,
    logger = logger,
    environmentProvider = environmentProvider,
    interceptor = interceptor,
    context = context,
  )

  fun createStringProvider(context: Context): StringProvider {
    return AndroidStringProvider(context)
  }

  /**
   * This DataStore-backed manager and the SharedPreferences manager below are distinct objects, so
   * a value written through one is not read back through the other by this code.
   */
  fun createDataStoreManager(
    appContext: Context
  ): DataStoreSharedPrefManager {
    return DataStoreSharedPrefManager(appContext)
  }

  fun createRetrofit(): u_2 {
    return u_2.b_2()
      .c(b_2())
      .d()
  }

  fun createPreferencesManager(
    appContext: Context
  ): PreferencesManager {
    // Uses the app's default SharedPreferences file for the given context. Passing the application
    // context avoids tying the prefs to one activity.
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    return SharedPreferencesManager(prefs)
  }

  /**
   * As a fun interface it can be created from a lambda, for example ActivityMatcher {
   * it.isTaskRoot }.
   */
  fun interface ActivityMatcher {
    fun matches(activity: Activity): Boolean
  }
}
