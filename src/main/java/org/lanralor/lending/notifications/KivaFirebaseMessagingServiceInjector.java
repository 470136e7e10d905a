/*
 * Cast target for k()'s result when KivaFirebaseMessagingServiceBase injects the service.
 */
package org.lanralor.lending.notifications;

public interface KivaFirebaseMessagingServiceInjector {
  void injectKivaFirebaseMessagingService(KivaFirebaseMessagingService kivaFirebaseMessagingService);
}
