package org.lanralor.lending.android.ui.dorvenor.cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of the amount fragment. Each instance has one context wrapper, one lazily built component
 * manager and at most one injection.
 */
public abstract class HiltAmountFragment<Controller extends BaseCancellationController> extends BaseCancellationFragment<Controller> implements ij.b_2 {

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
            // Double-checked locking. The field is volatile so a thread that reads it non-null
            // also sees a fully built manager, and only one manager is created per fragment.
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
            // injected is set before inject runs, so a repeated onAttach or a re-entrant call
            // never injects twice. If inject throws, it is not retried.
            injected = true;
            ((AmountFragmentInjector) k()).inject((DorveNorCancellationAmountFragment) ij.d_2.a(this));
        }
    }

    /**
     * Returns the context wrapper, or null when the fragment has no context and the flag read in
     * {@link #initContext()} is not set.
     */
    @Override
    public Context getContext() {
        // Returns null rather than wrapping a null context when the fragment is not attached and
        // the flag read in initContext is unset.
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
        // The clone keeps the default inflater's settings, but views it inflates see the wrapped
        // context.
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
        // contextWrapper is built only once, so a fragment reattached to another activity would
        // keep a wrapper around the old one. The condition is then false. It holds on first
        // attach, when no wrapper exists yet.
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
        // The component is created on the first call. injectIfNeeded casts it to
        // AmountFragmentInjector.
        return getComponentManager().generatedComponent();
    }
}
