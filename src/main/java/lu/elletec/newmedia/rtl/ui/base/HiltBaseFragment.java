/*
 * Ties a fragment to a lazily built FragmentComponentManager and injects BaseFragment's fields on
 * the first attach. Both onAttach overloads call the superclass, then create the context wrapper,
 * then inject. After that, getContext and the layout inflater hand out Hilt-wrapped contexts
 * instead of the plain host context, and the default ViewModel factory is routed through Hilt.
 */
package lu.elletec.newmedia.rtl.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Holds the Hilt fragment component, wraps the fragment's context and injects BaseFragment's members on attach.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object lock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag's disabled state, read once when the wrapper is built;
     * when true, getContext keeps returning the wrapper after detachment.
     */
    public boolean contextFixApplied;
    public boolean injected = false;

    public HiltBaseFragment() {
        super();
    }

    public HiltBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects an attach to a different activity: a wrapper left from an earlier attach must
        // resolve to this same activity, otherwise checkState throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once from the base context at the first attach and reused on every later call;
            // nothing shown here clears it on detach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((BaseFragment_GeneratedInjector) generatedComponent()).injectBaseFragment((BaseFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as the service: the unlocked read skips the lock once set,
        // and the locked re-check prevents two managers from racing threads.
        if (fragmentComponentManager == null) {
            synchronized (lock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // A detached fragment (base context null) reports null like a plain Fragment unless the
        // flag read earlier is true; otherwise the cached or newly built wrapper is returned.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build the ViewModels it has registered, with the
        // superclass factory passed in for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater, so views inflated for this fragment
        // get the Hilt fragment context rather than the bare activity one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
