/*
 * Injects a repayments fragment through Hilt. On attach it builds a context wrapper once. inject()
 * then casts the component from the lazily built FragmentComponentManager to
 * RepaymentsFragmentComponent and injects this instance as a RepaymentsFragment. getContext and
 * the layout inflater return wrappers tied to this fragment. onAttach(Activity) refuses
 * reattachment to a different activity.
 */
package org.lanralor.lending.portfolio.repayments;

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

public abstract class BaseRepaymentsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();


  /**
   * Volatile so the unlocked null check in getComponentManager observes a manager fully published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;
  /**
   * Made once on first attach and never reset, even after detach.
   */
  private ContextWrapper contextWrapper;
  /**
   * Set alongside the wrapper. Until then it is false, so getContext returns null before attach.
   */
  private boolean contextDisabled;

  /**
   * Does work only on its first call, which needs a non-null super context.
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
      ((RepaymentsFragmentComponent) generatedComponent()).inject(UnsafeCasts.<RepaymentsFragment>unsafeCast(this));
    }
  }

  // While detached, a context is only returned if the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: with no attach yet, the super context is null and the flag is false, so null comes
    // back; after detach with the flag true, the kept wrapper comes back.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  /**
   * When both overloads run for one attach, the guards in initializeContext and inject make the
   * second run do nothing.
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
    // A new wrapper per call, so views inflated here use a context tied to this fragment.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Succeeds on first attach since no wrapper exists yet; afterwards the new activity must equal
    // the one behind the stored wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  /**
   * Runs once under componentLock and may be overridden to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Passes the framework default factory as the delegate to DefaultViewModelFactories.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
