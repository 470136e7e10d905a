/*
 * Abstract base fragment that connects a DonationFragment to Hilt. Each onAttach overload wraps
 * the host context in a component context and then injects members a single time, through a
 * generated component that componentManager creates lazily. getContext and the layout inflater
 * both return that wrapped context. The default ViewModel factory is replaced with Hilt's fragment
 * factory, which is layered over the inherited one.
 */
package org.lanralor.lending.donation.success;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.BaseFragment;
import app.fragments.FragmentContextFixFlag;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDonationFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked lock in componentManager exposes a fully constructed
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private boolean hasBaseContext;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken once, from the first context; when true, getContext still returns the wrapper
            // instead of null after the base context is gone.
            hasBaseContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected void inject() {
        // Both onAttach overloads reach this; the flag ensures only the first call performs
        // injection.
        if (!injected) {
            injected = true;
            ((DonationInjector) generatedComponent()).inject(
                    (DonationFragment) UnsafeCasts.unsafeCast(
                                this));
        }
    }

    @Override
    public Context getContext() {
        // hasBaseContext is false until initialization, so a fragment with no base context yields
        // null instead of wrapping a null context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater receive the Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when the fragment is attached again to another activity, since the existing
        // component context still refers to the first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
