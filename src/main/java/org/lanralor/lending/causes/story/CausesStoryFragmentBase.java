/*
 * Connects CausesStoryFragment to a Hilt fragment component and injects its fields once through
 * CausesStoryFragmentInjector. A FragmentComponentManager is built lazily with double-checked
 * locking and backs generatedComponent(). Both onAttach overloads create the single context
 * wrapper if needed and then inject. getContext returns that wrapper, or null in the cases decided
 * by the FragmentGetContextFix flag. Inflaters and the default ViewModel factory are passed
 * through Hilt helpers.
 */
package org.lanralor.lending.causes.story;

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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CausesStoryFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  /** Wrapped context; null until first created. */
  private ContextWrapper contextWrapper;
  /**
   * Taken from FragmentGetContextFix only when the wrapper is first created. While it is false,
   * getContext yields null once the underlying context is null.
   */
  private boolean hiltContext;
  /** Lazily created component manager. */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
  /**
   * Serialises the first creation of cachedComponentManager, whose volatile declaration lets
   * unlocked readers see the finished manager.
   */
  private final Object componentLock = new Object();
  /**
   * Set ahead of the inject call, so the two onAttach overloads inject only once. A failed inject
   * is not repeated.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    // Only the first call builds a wrapper. onAttach(Activity) checks that the kept wrapper still
    // matches the activity.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the Hilt component manager.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // The second test prevents two threads that both saw null from creating separate managers.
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
    // Reached at most once per fragment, via componentManager while holding the lock.
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The component must implement CausesStoryFragmentInjector, and this must be a
      // CausesStoryFragment, or the inject call fails.
      injected = true;
      ((CausesStoryFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    // With the fix disabled, a detached fragment gets the wrapper from its earlier attach instead
    // of null.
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
    // Creates a new wrapper on every call, so inflated views receive a context bound to this
    // fragment.
    return theInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(theInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Uses the wrapper from any previous attach, before initContextWrapper runs. A first attach or
    // a reattach to the same activity passes, and an attach to a different activity fails with the
    // message.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns the factory DefaultViewModelFactories builds around the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
