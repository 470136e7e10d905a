/*
 * Static setters that assign the injected Logger and PushNotificationManager to the service's
 * fields, with the overload chosen by argument type.
 */
package org.lanralor.lending.notifications;

import app.log.Logger;
import push.PushNotificationManager;

public final class KivaFirebaseMessagingServiceMembersInjector {
  public static void setDependency(KivaFirebaseMessagingService instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setDependency(KivaFirebaseMessagingService instance,
      PushNotificationManager manager) {
    instance.manager = manager;
  }
}
