package org.lanralor.lending.android.ui.dorvenor.cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of the category fragment, holding one context wrapper, one lazy component manager and a
 * single injection per instance.
 */
public abstract class HiltCategoryFragment<Controller extends BaseCancellationController> extends BaseCancellationFragment<Controller> implements ij.b_2 {

    private boolean contextFromParent;
    private ContextWrapper contextWrapper;
    private final Object lock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    /**
     * Does the initial context lookup setup, without creating {@link #componentManager} or injecting.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // When set, getContext() returns the wrapper even if the fragment has no context.
            contextFromParent = dj.a_2.a(super.getContext());
        }
    }

    /**
     * Returns the underlying component manager.
     *
     * @return The component manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking. Because componentManager is volatile, a non-null read means
            // a fully constructed manager, and at most one is ever created.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects the fragment if it hasn't already been injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject, so a second onAttach or a re-entrant call during
            // injection cannot inject twice. A failed inject is not retried.
            injected = true;
            ((CategoryFragmentInjector) k()).inject((DorveNorCancellationCategoryFragment) ij.d_2.a(this));
        }
    }

    /**
     * Returns the context wrapper, or null when the fragment has no context and the flag read in
     * {@link #initContext()} is not set.
     */
    @Override
    public Context getContext() {
        // Gives null instead of a wrapper around a null context while unattached, unless the flag
        // from initContext is set.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    /**
     * Sets up the context wrapper and injects the fragment.
     *
     * @param context The {@code Context} this fragment is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    /**
     * Returns a copy of the default layout inflater that uses the fragment's context wrapper.
     *
     * @param savedInstanceState The last known instance state, or null if this is a newly created
     *                           fragment.
     * @return The {@link LayoutInflater} for this View.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the default inflater's setup while inflated views get the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Checks that the fragment is not attached again to a different activity, then sets up the
     * context wrapper and injects the fragment.
     *
     * @param activity The {@code Activity} the fragment is associated with.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is created only once, so after reattaching to a different activity it would
        // still point at the old one, and this condition becomes false. It always holds on the
        // first attach, when contextWrapper is null.
        ij.c_2.c(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    /**
     * Creates the component manager for this fragment.
     *
     * @return A {@link FragmentComponentManager} used to create and store the generated component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the factory built from this fragment and the default view model factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        // Creates the component on first use. injectIfNeeded casts the result to
        // CategoryFragmentInjector.
        return getComponentManager().generatedComponent();
    }
}
