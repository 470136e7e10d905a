package org.lanralor.lending.android.ui.dorvenor.cancellation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.context.BaseFragment;

/**
 * Unlike the other three, this extends BaseFragment rather than BaseCancellationFragment. The
 * setup is the same otherwise.
 */
public abstract class HiltSubmitFragment extends BaseFragment implements ij.b_2 {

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
            // Double-checked locking. The field is volatile so a non-null read sees a complete
            // manager, and only one is created.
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
            // Set before injecting, so a repeated onAttach or a re-entrant call cannot inject
            // twice. A throwing inject is not tried again.
            injected = true;
            ((SubmitFragmentInjector) k()).inject((DorveNorCancellationSubmitFragment) ij.d_2.a(this));
        }
    }

    /**
     * Returns the context wrapper, or null when the fragment has no context and the flag read in
     * {@link #initContext()} is not set.
     */
    @Override
    public Context getContext() {
        // Null is returned while unattached, unless initContext read the flag as set.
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
        // The clone keeps the default inflater's setup, but views see the wrapped context.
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
        // Since the wrapper is made only once, attaching to a new activity would leave it tied to
        // the previous one, and this condition would be false. With no wrapper yet, the first
        // attach passes.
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
        // Created on first call. injectIfNeeded casts it to SubmitFragmentInjector.
        return getComponentManager().generatedComponent();
    }
}
