/*
 * Gives CausesHomeActivity a Hilt activity component and injects its fields once, as soon as the
 * activity has a context. The constructor registers a context-available listener that calls
 * injectIfNeeded. That method casts the component from the lazily built ActivityComponentManager
 * to CausesHomeInjector and passes this activity. The default ViewModel factory is replaced by one
 * from DefaultViewModelFactories.
 */
package org.lanralor.lending.causes;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CausesHomeActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /** Lazily created component manager. */
  private volatile ActivityComponentManager cachedComponentManager;
  private final Object componentLock = new Object();
  /**
   * Keeps injection to a single run even if the listener fires again. It is set before inject, so
   * a failed inject is not retried.
   */
  private boolean injected = false;

  CausesHomeActivityBase() {
    // Registering in the constructor puts the listener in place before the context first becomes
    // available.
    registerInjectListener();
  }

  /**
   * Gets the Hilt component manager.
   */
  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // The lock is taken only while the manager is null. The inner test stops two threads from
      // each creating a manager.
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the Hilt component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    // Runs at most once per activity, from componentManager under the lock.
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The component must implement CausesHomeInjector, and this must be a CausesHomeActivity, or
    // the inject call fails.
    if (!injected) {
      injected = true;
      ((CausesHomeInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Injects members as soon as a context is available.
  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory via DefaultViewModelFactories and returns the result instead.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
