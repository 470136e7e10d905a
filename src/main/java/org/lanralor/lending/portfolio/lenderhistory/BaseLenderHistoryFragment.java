/*
 * Injects a lender history fragment through Hilt. On attach it builds a context wrapper once.
 * inject() then casts the component from the lazily built FragmentComponentManager to
 * LenderHistoryFragmentComponent and injects this instance as a LenderHistoryFragment. getContext
 * and the layout inflater return wrappers tied to this fragment. onAttach(Activity) refuses
 * reattachment to another activity.
 */
package org.lanralor.lending.portfolio.lenderhistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.context.BaseFragment;

import app.fragments.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseLenderHistoryFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();


  /**
   * Volatile so the unlocked first check in getComponentManager sees a manager fully built by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;
  /**
   * Created on the first attach and reused afterwards, including after detach.
   */
  private ContextWrapper contextWrapper;
  /**
   * Read together with the wrapper's creation. Its default of false makes getContext return null
   * before any attach.
   */
  private boolean contextDisabled;

  /**
   * Only its first call does work, and that call needs a non-null super context.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextDisabled = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
    }
  }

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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LenderHistoryFragmentComponent) generatedComponent()).inject(UnsafeCasts.<LenderHistoryFragment>unsafeCast(this));
    }
  }

  // While detached, a context is only returned if the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: before attach, the super context is null and the flag is false, so the result is
    // null; once detached with the flag true, the stored wrapper is still returned.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  /**
   * Both overloads may run for a single attach; the null check and the injected flag keep the
   * second pass from repeating work.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on each call, so inflated views see this
    // fragment's context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper means this is the first attach and the check passes; otherwise the new
    // activity must be the one found behind the stored wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  /**
   * Invoked once inside the lock; subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * DefaultViewModelFactories receives the framework default as its delegate.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
