/*
 * Injects this activity through Hilt. The constructor registers a context listener that calls
 * inject(). inject() asks the lazily built ActivityComponentManager for its component, casts it to
 * OnBoardingActivityComponent and injects this instance as an OnBoardingWelcomeActivity. ViewModel
 * creation goes through DefaultViewModelFactories.
 */
package org.lanralor.lending.onboarding;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseOnBoardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();


  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Set before the component call, so a repeated or re-entrant inject() does nothing.
   */
  private boolean injected = false;

  /**
   * The listener is registered here, before any context exists, so injection runs on the first
   * context delivery.
   */
  BaseOnBoardingActivity() {
    super();
    setupContextListener();
  }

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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((OnBoardingActivityComponent) generatedComponent()).inject(UnsafeCasts.<OnBoardingWelcomeActivity>unsafeCast(this));
    }
  }

  // Injects the activity as soon as its context becomes available.
  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Called from getComponentManager under componentLock; a subclass may override it to supply
   * another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Passes the framework's default factory to DefaultViewModelFactories, which returns the factory
   * used for this activity's ViewModels.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
