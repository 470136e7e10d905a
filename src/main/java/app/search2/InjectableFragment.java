/*
 * Base class for the search fragment that lazily builds one FragmentComponentManager and wraps the
 * host context with it. It injects SearchFragment's fields once, on the first attach. Both
 * onAttach overloads run initContext and then injectMembers, while getContext and the layout
 * inflater hand out wrapped contexts. The Activity overload also rejects an existing wrapper that
 * belongs to a different activity. The default view-model factory is routed through Hilt's
 * fragment factory.
 */
package app.search2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.BaseFragment;
import app.fragments.FragmentContextFixFlag;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.lanralor.lending.madlibs.SearchFragment;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Built on the first initContext call and then kept; nothing here clears it, so a later attach
   * reuses it.
   */
  private ContextWrapper contextWrapper;
  // Set when the fragment context fix is disabled; getContext() then returns the wrapper even
  // without a base context.
  private boolean contextReady;

  /**
   * volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Idempotent: only the first call wraps super.getContext() and records the fix flag.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read keeps later calls cheap, and the second check
    // under componentLock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the fragment's dependencies once, on the first attach.
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload does not inject again.
      // If injection throws, it is not retried.
      injected = true;
      ((SearchFragmentInjector) generatedComponent())
          .injectSearchFragment((SearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, the base context is null. In that case null is returned
    // unless contextReady was set, and then the existing wrapper is returned instead.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a new inflater, so only views inflated through this fragment see the
    // wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to the same activity; the fragment must not be retained.
    ContextWrapper wrapper = contextWrapper;
    // checkState throws IllegalStateException with this message when the stored wrapper's activity
    // differs from the one passed in.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectMembers();
  }

  /**
   * Overridable hook; getComponentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to Hilt's fragment factory, which wraps it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager lazily; injectMembers reaches the component through here.
    return getComponentManager().generatedComponent();
  }
}
