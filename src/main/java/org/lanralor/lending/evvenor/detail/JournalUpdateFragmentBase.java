/*
 * Fragment base that wraps its host context through FragmentComponentManager and injects
 * JournalUpdateFragment's members through the component that k() returns. Both onAttach overloads
 * call initContext before injectOnce, so the wrapper exists before injection runs, and the
 * injected flag allows only one injection per instance. getContext returns the stored wrapper
 * instead of the raw context, and onGetLayoutInflater clones the inflater into a new wrapper.
 */
package org.lanralor.lending.evvenor.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ij.b_2;
import ij.c_2;
import ij.d_2;

public abstract class JournalUpdateFragmentBase extends BaseFragment implements b_2 {

  private ContextWrapper contextWrapper;
  private boolean hasCustomContext;

  /**
   * volatile lets a thread that skips the lock see a fully built manager that another thread has
   * published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContext() {
    // The wrapper is built only once, so later attaches keep the first one, and onAttach(Activity)
    // checks that first one against each new activity.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      hasCustomContext = dj.a_2.a(super.getContext());
    }
  }

  /** Lazily creates the component manager, guarded by double-checked locking. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment's dependencies only on the first call. */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before the injector call, so a nested call to injectOnce during injection
      // does nothing.
      injected = true;
      ((JournalUpdateFragmentInjector) k()).injectJournalUpdateFragment(
          (JournalUpdateFragment) d_2.a(this));
    }
  }

  /** Returns null while detached, unless the flag read in initContext is set. */
  @Override
  public Context getContext() {
    // Example: before the first attach, super.getContext() is null and hasCustomContext is false,
    // so the method returns null. If initContext stored true, a later null super context still
    // returns the kept wrapper.
    if (super.getContext() == null && !hasCustomContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater itself, not around the stored
    // contextWrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, while contextWrapper is still null, or when the
    // kept wrapper resolves to this same activity instance. It is evaluated before initContext,
    // which is what fills contextWrapper on the first attach.
    c_2.c(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    injectOnce();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    // The first call, from injectOnce or elsewhere, creates the component manager.
    return getComponentManager().generatedComponent();
  }
}
