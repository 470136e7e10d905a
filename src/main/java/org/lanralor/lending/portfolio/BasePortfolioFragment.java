/*
 * Injects a portfolio fragment through Hilt. On attach it builds a context wrapper once. inject()
 * then takes the component from the lazily built FragmentComponentManager, casts it to
 * PortfolioFragmentComponent and injects this instance as a PortfolioFragment. getContext and the
 * layout inflater hand out wrappers tied to this fragment rather than the raw host context.
 * onAttach(Activity) rejects reattachment to a different activity.
 */
package org.lanralor.lending.portfolio;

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

public abstract class BasePortfolioFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();


  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;
  /**
   * Built on first attach and kept for the fragment's lifetime; it is never cleared on detach.
   */
  private ContextWrapper contextWrapper;
  /**
   * Captured together with contextWrapper. It stays false until then, which makes getContext
   * return null before the first attach.
   */
  private boolean contextDisabled;

  /**
   * Needs a non-null super.getContext() on its first run, which both onAttach overloads and the
   * null guard in getContext ensure.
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
      ((PortfolioFragmentComponent) generatedComponent()).inject(UnsafeCasts.<PortfolioFragment>unsafeCast(this));
    }
  }

  // While detached, a context is only returned if the context fix is disabled.
  @Override
  public Context getContext() {
    // Example: before any attach, the super context is null and contextDisabled is false, so null
    // is returned; after a detach with the flag set, the old wrapper is returned.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  /**
   * For one attach both overloads may run; the null check in initializeContext and the injected
   * flag turn the second pass into a no-op.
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
    // Each call wraps the inflater anew, so views inflated through it get a context tied to this
    // fragment.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach because contextWrapper is still null; later attaches must use the
    // same activity, or the check fails with the message below.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  /**
   * Called once under componentLock; a subclass may override it to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Uses the framework's default factory as the delegate given to DefaultViewModelFactories.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
