/*
 * Activity base that injects HomeActivity's members the first time a context becomes available,
 * using the component that k() returns from a lazily built ActivityComponentManager. The
 * constructor registers the listener, so subclasses need not trigger injection themselves, and the
 * injected flag makes later context callbacks skip it.
 */
package org.lanralor.lending.home;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.ContextActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ij.b_2;
import ij.d_2;

public abstract class HiltActivityBase extends ContextActivity implements b_2 {

  HiltActivityBase() {
    super();
    // The listener is registered in the constructor, so it is in place before any lifecycle
    // callback of this activity runs.
    registerContextListener();
  }

  /**
   * volatile makes a manager published inside the lock visible to threads that take the unlocked
   * fast path.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /** Lazily creates the component manager, guarded by double-checked locking. */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects the activity's dependencies only on the first call. */
  protected void injectOnce() {
    if (!injected) {
      // The cast requires k()'s component to implement HomeActivityInjector; any other type throws
      // ClassCastException.
      injected = true;
      ((HomeActivityInjector) k()).injectHomeActivity((HomeActivity) d_2.a(this));
    }
  }

  // Injection happens as soon as a context is available.
  private void registerContextListener() {
    addOnContextAvailableListener(
        new c.b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses gj.a_2.a, where the fragment bases call gj.a_2.b.
    return gj.a_2.a(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    return getComponentManager().generatedComponent();
  }
}
