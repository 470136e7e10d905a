/*
 * Connects CreateSubscriptionFragment to a Hilt fragment component and injects its fields once
 * through CreateSubscriptionInjector. The component manager is created lazily and shared by
 * generatedComponent(). One context wrapper is created at the first attach or getContext call, and
 * getContext returns that wrapper from then on. Either onAttach overload creates the wrapper and
 * then runs the one-time injection, so injected members are usable only after attach. Inflaters
 * and the default ViewModel factory are also routed through Hilt helpers.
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
import context.BaseSupportFragment;
import app.fragments.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CreateSubscriptionFragmentBase extends BaseSupportFragment implements GeneratedComponentManagerHolder {
  /** Wrapped context; null until first created. */
  private ContextWrapper contextWrapper;
  /**
   * Set only when contextWrapper is first created, from FragmentContextFixFlag. While it is false,
   * getContext returns null whenever the underlying fragment context is null, for example before
   * attach or after detach.
   */
  private boolean hiltContext;
  /** Lazily created component manager. */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
  /**
   * Guards creation in componentManager. cachedComponentManager is volatile, so a thread that
   * skips the lock still sees a fully built manager.
   */
  private final Object componentLock = new Object();
  /**
   * Set before the inject call, so a second onAttach skips injection. A failed inject is not
   * retried.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    // The wrapper is created only once, and later attaches keep it. That is why onAttach(Activity)
    // checks that the wrapper still belongs to the same activity.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the Hilt component manager.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked. The unlocked test avoids locking once the manager exists, and the locked
    // test stops two threads from each creating a manager.
    if (cachedComponentManager == null) {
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    // componentManager calls this at most once per instance, under componentLock. A subclass may
    // override it to supply a different manager.
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((CreateSubscriptionInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    // If the fix is disabled and the fragment is detached, this returns the wrapper created at the
    // earlier attach instead of null.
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
    // Each call creates a new wrapper around the inflater's context, so views inflated for this
    // fragment see a context tied to it.
    return theInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(theInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check runs before initContextWrapper, against the wrapper from any earlier attach. A
    // first attach (wrapper null) passes, and so does a reattach to activity A. Attaching to A and
    // later to activity B fails with the given message.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories and returns its result in its
    // place.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
