/*
 * Gives CausesStoryActivity a Hilt activity component and injects its fields once, when the
 * activity's context becomes available. The constructor registers the listener. The listener calls
 * injectIfNeeded, which takes the component from a lazily built ActivityComponentManager, casts it
 * to CausesStoryInjector and passes this activity. The default ViewModel factory is replaced by
 * one from DefaultViewModelFactories.
 */
package org.lanralor.lending.causes.story;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.context.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CausesStoryActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /** Lazily created component manager. */
  private volatile ActivityComponentManager cachedComponentManager;
  private final Object componentLock = new Object();
  /**
   * Set before inject runs, so repeat listener calls do nothing and a failed inject is not
   * retried.
   */
  private boolean injected = false;

  CausesStoryActivityBase() {
    // Registered here so the listener exists before the context first becomes available.
    registerInjectListener();
  }

  /**
   * Gets the Hilt component manager.
   */
  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // Locking happens only while no manager exists. The inner test keeps two threads from
      // creating two.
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
    // Called at most once per activity, by componentManager under the lock.
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The component must implement CausesStoryInjector, and this must be a CausesStoryActivity, or
    // the inject call fails.
    if (!injected) {
      injected = true;
      ((CausesStoryInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    // The superclass factory is passed to DefaultViewModelFactories, and the returned factory is
    // used instead.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
