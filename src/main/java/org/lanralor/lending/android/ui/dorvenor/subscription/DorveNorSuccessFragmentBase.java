/*
 * Lazily builds a Hilt FragmentComponentManager whose component injects DorveNorSuccessFragment
 * through DorveNorSuccessInjector. getContext and both onAttach overloads share one context
 * wrapper, which is created the first time any of them needs it. componentManager may be reached
 * from any thread, so it uses double-checked locking on a volatile field. Inflaters are cloned
 * onto a fragment-bound wrapper, and the default ViewModel factory is replaced by the result of
 * DefaultViewModelFactories.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.context.BaseFragment;
import app.fragments.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for DorveNorSuccessFragment. It wraps the context and injects members once, on the first
 * attach.
 */
public abstract class DorveNorSuccessFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  /** Wrapped context; null until first created. */
  private ContextWrapper contextWrapper;
  /**
   * Fixed from FragmentContextFixFlag when the wrapper is created. While it is false, getContext
   * returns null as soon as the underlying context is null.
   */
  private boolean hiltContext;
  /** Lazily created component manager. */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
  /**
   * Only componentManager locks on this, and only while cachedComponentManager is still null.
   */
  private final Object componentLock = new Object();
  /**
   * Set before inject runs, so both onAttach overloads together inject once. A throwing inject is
   * not attempted again.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    // Later calls leave the first wrapper untouched. onAttach(Activity) relies on it still
    // pointing at the original activity.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the Hilt component manager.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // The second null test stops two threads that both passed the first test from creating two
        // managers.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    // Reached at most once per fragment, through componentManager under the lock. Subclasses may
    // override it.
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The component must implement DorveNorSuccessInjector, and this instance must be a
      // DorveNorSuccessFragment, or the inject call fails.
      injected = true;
      ((DorveNorSuccessInjector) generatedComponent())
          .inject(UnsafeCasts.<DorveNorSuccessFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context unless the context fix is disabled.
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    // With the fix disabled, a detached fragment gets the old wrapper back here rather than null.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater theInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on every call, so inflated views get a context bound to this
    // fragment.
    return theInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(theInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Checked before initContextWrapper, so the comparison uses any wrapper from an earlier
    // attach. For example, after attaching to activity A, a later attach to activity B fails,
    // while a repeat attach to A passes.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to DefaultViewModelFactories, and the factory it returns is
    // used in its place.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
