/*
 * Wraps the fragment's context in a FragmentComponentManager wrapper and fills the basket
 * fragment's fields once it attaches. On attach, the wrapper is built and injectOnce passes this
 * fragment to the lazily created component, cast to BasketFragmentInjector. getContext and the
 * layout inflater then hand out the wrapped context, and view models are built through Hilt's
 * fragment factory.
 */
package app.basket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.FragmentContextFixFlag;

import org.lanralor.lending.basket.BasketFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt base of {@link BasketFragment}: wraps its context and injects it once when attached. */
public abstract class BaseBasketFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  /**
   * Wraps only once and needs super.getContext() to be set by attach; the wrapper kept here is
   * what the activity check in onAttach(Activity) compares against.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked creation: the volatile field lets later reads skip the lock, and the second
   * null check under componentLock stops two threads from each building a manager.
   */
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

  /**
   * The flag is set before injecting, so whichever onAttach overload runs second does not inject
   * the fields again.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((BasketFragmentInjector) generatedComponent())
          .inject((BasketFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and unless contextAvailable is set, null is returned
    // instead of wrapping it.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }

    initComponentContext();

    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater resolve against the component-aware wrapper rather than
    // the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapperContext = componentContext;
    // A wrapper from an earlier attach must belong to this same activity, otherwise the fragment
    // would keep a context and injected objects from the old one.
    Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initComponentContext();
    injectOnce();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
