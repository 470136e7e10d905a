/*
 * Messaging-service base that injects KivaFirebaseMessagingService's members in onCreate, before
 * the superclass's onCreate runs. It uses the component that k() returns from a lazily built
 * ServiceComponentManager, and the injected flag limits injection to one per instance.
 */
package org.lanralor.lending.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import ij.b_2;
import ij.d_2;

public abstract class KivaFirebaseMessagingServiceBase extends FirebaseMessagingService implements b_2 {

  KivaFirebaseMessagingServiceBase() {}

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set when
    // FirebaseMessagingService.onCreate executes.
    injectOnce();
    super.onCreate();
  }

  /**
   * volatile makes the manager built under the lock visible to threads that read it without
   * locking.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /** Lazily creates the component manager, guarded by double-checked locking. */
  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Injects the service's dependencies only on the first call. */
  protected void injectOnce() {
    if (!injected) {
      // The cast throws ClassCastException unless k() returns a
      // KivaFirebaseMessagingServiceInjector.
      injected = true;
      ((KivaFirebaseMessagingServiceInjector) k()).injectKivaFirebaseMessagingService((KivaFirebaseMessagingService) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().generatedComponent();
  }
}
