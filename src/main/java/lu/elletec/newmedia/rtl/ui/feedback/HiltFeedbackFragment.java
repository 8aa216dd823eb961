/*
 * Adds Hilt setup for FragmentFeedback on top of BaseFragment, keeping its own context wrapper,
 * flag and injection guard in separately named fields. Each onAttach overload calls the superclass
 * first, then builds this class's wrapper and calls injectIfNeeded, which this class overrides to
 * inject FragmentFeedback. getContext and the inflater return wrappers built here.
 */
package lu.elletec.newmedia.rtl.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

/**
 * Wraps the fragment's context and injects FragmentFeedback's members on attach.
 */
public abstract class HiltFeedbackFragment extends BaseFragment {

    public ContextWrapper contextWrapper2;
    public boolean contextFixApplied2;
    public boolean injected2 = false;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper2;
        // Throws when a wrapper from an earlier attach belongs to a different activity than the
        // one now attaching.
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

    public final void ensureContextWrapper() {
        if (contextWrapper2 == null) {
            contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached, null is returned unless the flag stored alongside the wrapper is true;
        // otherwise the wrapper is returned, built first if still missing.
        if (super.getContext() == null && !contextFixApplied2) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper2;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Guarded by injected2, which is set before the call, so FragmentFeedback's fields are set at
     * most once per instance even though both attach paths call this.
     */
    @Override
    public void injectIfNeeded() {
        if (!injected2) {
            injected2 = true;
            ((FragmentFeedback_GeneratedInjector) generatedComponent()).injectFragmentFeedback((FragmentFeedback) this);
        }
    }
}
