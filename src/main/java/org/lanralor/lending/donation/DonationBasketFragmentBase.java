/*
 * Base fragment for the donation basket screen that wraps its context, builds a component manager
 * lazily and injects dependencies once per instance. On attach, ensureContextWrapper builds the
 * wrapper from the host context and records parentHasHiltContext; injectOnce then casts k(), which
 * comes from the component manager, to DonationBasketInjector and injects the fragment. getContext
 * returns that wrapper instead of the host context. Layout inflaters and the default view-model
 * factory are likewise passed through helpers that receive this fragment.
 */
package org.lanralor.lending.donation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import app.context.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

import ij.b_2;
import ij.c_2;
import ij.d_2;

public abstract class DonationBasketFragmentBase extends BaseFragment implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean parentHasHiltContext;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injectedOnce = false;

  /**
   * Runs its body only once per instance, because contextWrapper is never reset here; later calls
   * keep the first wrapper and the first flag value.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      parentHasHiltContext = dj.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second null check inside the lock keeps createComponentManager to at most one call across
   * threads.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Both onAttach overloads call this, and both may run for one attach, so the flag limits
   * injection to one pass per instance.
   */
  protected void injectOnce() {
    if (!injectedOnce) {
      // Dependencies are injected only on the first attach.
      injectedOnce = true;
      ((DonationBasketInjector) k()).inject((DonationBasketFragment) d_2.a(this));

    }
  }

  @Override
  public Context getContext() {
    // With no host context and no wrapper built yet, this returns null. Once a wrapper was built
    // with parentHasHiltContext true, that stored wrapper is still returned after
    // super.getContext() becomes null.
    if (super.getContext() == null && !parentHasHiltContext) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater from super is cloned rather than changed; the clone uses whatever f_2.c returns
    // for it and this fragment.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet, or when f_2.d(wrapper) is the same
    // activity now attaching; otherwise c_2.c receives false together with the message.
    c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  /**
   * Overridable hook; getComponentManager calls it at most once per instance.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public p0_2.b_2 getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    // The first call builds the component manager through createComponentManager.
    return getComponentManager().k();
  }
}
