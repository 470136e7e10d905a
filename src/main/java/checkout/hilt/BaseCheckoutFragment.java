/*
 * Base for CheckoutFragment that wires it into Hilt. On attach it wraps the host context once,
 * then injects the fragment once through the component reached via k(). The component manager is
 * created lazily under a lock. getContext, the layout inflater and the view-model factory all go
 * through the wrapped context or the manager. Both onAttach overloads call initializeContext
 * before inject, so the wrapper exists before injection casts the component to CheckoutInjector.
 */
package checkout.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.p0_2;

import ij.b_2;
import ij.c_2;
import ij.d_2;

import format.BaseDialogFragment;

import org.lanralor.lending.basket.checkout.CheckoutFragment;

public abstract class BaseCheckoutFragment extends BaseDialogFragment implements b_2 {

  private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  private final Object componentLock = new Object();

  private ContextWrapper componentContext;
  private boolean useParentContext;
  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null once the superclass has no context, unless useParentContext was set during
    // initializeContext.
    if (super.getContext() == null && !useParentContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.f_2.c(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The condition holds on the first attach, when no wrapper exists yet, or when f_2.d of the
    // existing wrapper is this same activity; attaching to a different activity fails it.
    c_2.c(
        componentContext == null
            || dagger.hilt.android.internal.managers.f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeContext();
    inject();
  }

  private void initializeContext() {
    // Runs its body once: later attaches reuse the first wrapper and flag.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
      useParentContext = dj.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    // The flag keeps a second onAttach from injecting twice.
    if (!injected) {
      injected = true;
      ((CheckoutInjector) k()).injectCheckoutFragment((CheckoutFragment) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.f_2(this);
  }

  /*
    Lazily creates the component manager, guarded by double-checked locking.
  */
  public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public p0_2.b_2 getDefaultViewModelProviderFactory() {
    return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
