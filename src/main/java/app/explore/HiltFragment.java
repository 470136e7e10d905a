/*
 * Base fragment that wraps its context for the dependency-injection component and injects the
 * fragment when it attaches. Each onAttach overload builds the wrapped context once through
 * initContext. It then calls injectFragment, which casts the lazily created component to
 * ExploreFragmentEntryPoint and passes it this fragment. getContext returns the wrapper instead of
 * the raw context. The layout inflater is cloned onto a wrapper as well.
 */
package app.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.lanralor.lending.explore.ExploreFragment;

import app.context.BaseFragment;

/**
 * Hilt base class for {@link ExploreFragment}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class HiltFragment
        extends BaseFragment
        implements ij.b_2 {

    private ContextWrapper baseContext;
    private boolean hasBaseContext;

    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    // Guards against injecting the fragment more than once.
    private boolean injected = false;

    @Override
    public final Object k() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The condition holds when no context has been wrapped yet, or when the wrapper belongs to
        // this same activity.
        ij.c_2.c(this.baseContext == null
                        || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // The null check makes this idempotent. Both onAttach overloads call it, and the wrapper
        // built on the first attach is kept.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            this.hasBaseContext = dj.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the superclass has no context and hasBaseContext is false, this returns null rather
        // than wrapping a null context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return baseContext;
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectFragment() {
        // Both onAttach overloads call this method, so the flag limits injection to a single run
        // per fragment instance.
        if (!injected) {
            injected = true;
            // The generated component implements the entry point that injects this fragment.
            ExploreFragmentEntryPoint fragmentEntryPoint = (ExploreFragmentEntryPoint) k();
            fragmentEntryPoint.inject((ExploreFragment) ij.d_2.a(this));
        }
    }
}
