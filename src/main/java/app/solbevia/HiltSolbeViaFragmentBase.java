/*
 * Fragment base that lazily creates one FragmentComponentManager per instance and exposes its
 * component through k(). On attach it builds the wrapped context, then casts that component to
 * SolbeViaInjectorEntryPoint and passes this fragment to inject. getContext and
 * onGetLayoutInflater both hand out contexts wrapped for this fragment. The component must
 * implement SolbeViaInjectorEntryPoint, or the cast in injectIfNecessary throws.
 */
package app.solbevia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ij.b_2;
import ij.c_2;

import org.lanralor.lending.solbevia.SolbeViaFragment;

/**
 * Base for SolbeViaFragment. It wraps the host context, injects fields once per instance and
 * supplies the view model factory.
 */
public abstract class HiltSolbeViaFragmentBase extends BaseFragment implements b_2 {
    /**
     * Built once from the host context and reused; getContext returns it instead of the raw
     * context.
     */
    private ContextWrapper componentContext;

    /**
     * volatile together with the lock below gives double-checked creation, so concurrent callers
     * get one manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    private boolean contextChecked;

    /**
     * Set before inject runs, so it stays true even if injection throws, and later attaches skip
     * injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The null check means the wrapper and contextChecked are computed once per instance.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = dj.a_2.a(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this; the flag keeps injection to a single run per instance.
     * The cast also requires the passed value to be a SolbeViaFragment.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((SolbeViaInjectorEntryPoint) k())
                    .inject((SolbeViaFragment) ij.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds on a first attach or a reattach to the same activity, and is false
        // when the wrapper was built for a different one.
        c_2.c(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // With no host context and contextChecked false, this returns null; once contextChecked is
        // true, the earlier wrapper is still returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated through it get that
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object k() {
        // Builds the manager on first use, then returns its component.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the base default factory to gj.a_2.b and returns what that call
        // gives back.
        return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
