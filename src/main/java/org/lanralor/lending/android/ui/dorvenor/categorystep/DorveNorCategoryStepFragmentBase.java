/*
 * Hooks the category-step fragment into Hilt injection. Either onAttach overload wraps the host
 * context once through ensureContext, then injectIfNeeded obtains the generated component from a
 * lazily built FragmentComponentManager. It injects the concrete DorveNorCategoryStepFragment
 * through its generated injector interface. getContext hands out that shared wrapper, while layout
 * inflation and the default view-model factory each go through their own Hilt wrapper.
 */
package org.lanralor.lending.android.ui.dorvenor.categorystep;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.BaseFragment;
import app.fragments.FragmentContextFixFlag;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DorveNorCategoryStepFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once and never cleared, so after a detach it still refers to the first host it
     * wrapped.
     */
    private ContextWrapper componentContext;

    /**
     * Copied from FragmentContextFixFlag when the wrapper is built; getContext reads it only while
     * the fragment has no host context.
     */
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void ensureContext() {
        // A non-null wrapper makes this a no-op, so only the first attached context is ever
        // wrapped.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked: the volatile field lets callers skip the lock once it is set, and
            // the second check keeps createComponentManager to one call per instance.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so the two onAttach overloads, which both end here,
            // inject at most once between them.
            injected = true;
            DorveNorCategoryStepFragment_GeneratedInjector injector = ((DorveNorCategoryStepFragment_GeneratedInjector) generatedComponent());
            injector.injectDorveNorCategoryStepFragment(UnsafeCasts.<DorveNorCategoryStepFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless the context fix is disabled.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // Past the check, either an attached context exists or contextReady is true. contextReady
        // can only be true after a wrapper was built, so a detached call returns that old wrapper.
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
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
        return getComponentManager().generatedComponent();
    }
}
