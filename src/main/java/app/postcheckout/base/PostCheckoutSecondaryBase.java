/*
 * Base for a PostCheckoutBaseFragment subclass whose PostCheckoutMessageFragment fields are
 * injected through PostCheckoutSecondaryInjector when it is attached. Attaching wraps the host
 * context once, and a lazily built FragmentComponentManager hands out the component. The inflater
 * and the view-model factory both go through Hilt's wrappers.
 */
package app.postcheckout.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragments.FragmentContextFixFlag;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import org.lanralor.lending.postcheckout.PostCheckoutMessageFragment;
import org.lanralor.lending.postcheckout.PostCheckoutBaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PostCheckoutSecondaryBase extends PostCheckoutBaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper baseContext;

    /**
     * Context-fix flag captured with the wrapper; a true value lets getContext return the wrapper
     * after the host context is gone.
     */
    private boolean contextReady;

    /**
     * Volatile to pair with the double-checked locking in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards injectSecondary; it is set first, so injection happens at most once per instance.
     */
    private boolean injected = false;

    private void initializeContext() {
        // The first call wins: a later host context is not rewrapped while baseContext is set.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock is taken only while the manager is still null.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The runtime object must be a PostCheckoutMessageFragment for the unchecked cast to hold.
     */
    protected void injectSecondary() {
        if (!injected) {
            // Generated component implements PostCheckoutSecondaryInjector.
            injected = true;
            ((PostCheckoutSecondaryInjector) this.generatedComponent()).injectSecondary(UnsafeCasts.<PostCheckoutMessageFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeContext();
            return baseContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach comes first so the host context is set before the wrapper is built.
        super.onAttach(context);
        initializeContext();
        injectSecondary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapping this fragment instead of the plain inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = baseContext;
        // Passes on the first attach, when there is no wrapper, or when the wrapper's activity is
        // this one; otherwise it fails with the retained-fragment message.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == (Activity) activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeContext();
        injectSecondary();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
           this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
