/*
 * Static setters that fill the eventManager, logger, remoteConfig and stringProvider fields of a
 * DorveNorCancellationSubmitFragment. Each one does a single assignment with no null check, so a
 * second call replaces the earlier value.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation;

import app.dorvenor.DorveNorStrings;
import app.log.Logger;
import app.remoteconfig.RemoteConfig;

import org.lanralor.lending.core.analytics.EventManager;

public final class SubmitFragmentFieldInjector {

  public static void injectEventManager(DorveNorCancellationSubmitFragment instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectLogger(DorveNorCancellationSubmitFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectRemoteConfig(DorveNorCancellationSubmitFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Stores the given strings in the fragment's stringProvider field.
   */
  public static void injectStrings(DorveNorCancellationSubmitFragment instance,
      DorveNorStrings strings) {
    instance.stringProvider = strings;
  }
}
