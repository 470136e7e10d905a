/*
 * Builds one EventManager from a fixed set of managers: a new CrashlyticsEventManager, a new
 * IterableEventManager and the Snowplow manager passed in by the caller. In debug builds it also
 * adds a LogEventManager backed by an InstrumentedLogger. The list is wrapped in a
 * DispatchEventManager, together with the config provider, preferences, SnackBus and context.
 */
package app.analytics.di

import android.content.Context
import app.log2.InstrumentedLogger
import buildconfig.AppConfigProvider
import org.lanralor.lending.core.analytics.CrashlyticsEventManager
import org.lanralor.lending.core.analytics.DispatchEventManager
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.analytics.IterableEventManager
import org.lanralor.lending.core.analytics.LogEventManager
import org.lanralor.lending.core.analytics.SnowplowEventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import snack.SnackBus

object EventManagerFactory {
  fun createEventManager(
    snowplowEventManager: SnowplowEventManager,
    environmentProvider: AppConfigProvider,
    prefsManager: PreferencesManager,
    vendingMachine: SnackBus,
    context: Context,
  ): EventManager {
    // The list is mutable so the debug-only manager can be appended after the three that every
    // build gets.
    val eventManagers = mutableListOf<EventManager>(
      CrashlyticsEventManager(),
      IterableEventManager(),
      snowplowEventManager
    )
    // The debug flag is read once, when the manager is built. A later change to the config does
    // not add or remove the LogEventManager.
    if (environmentProvider.config.isDebug) {
      eventManagers.add(LogEventManager(InstrumentedLogger()))
    }
    return DispatchEventManager(
      eventManagers,
      environmentProvider,
      prefsManager,
      vendingMachine,
      context,
    )
  }
}
