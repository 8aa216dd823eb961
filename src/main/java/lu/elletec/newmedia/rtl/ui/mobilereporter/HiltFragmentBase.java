/*
 * Base for FragmentMobileReporter that wraps its context for Hilt and injects it once. Both
 * onAttach variants build the wrapped context on first use and then call injectIfNeeded;
 * getContext and onGetLayoutInflater hand out wrapped contexts instead of the raw one.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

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

public abstract class HiltFragmentBase extends BaseFragment {
  public ContextWrapper componentContext;

  public boolean contextFixApplied;

  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity; otherwise this throws, since the wrapped
    // context built for the first activity is kept.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentManager();
    injectIfNeeded();
  }

  private void initComponentManager() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether Hilt's getContext-fix flag is disabled for this context; getContext reads
      // it below.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context, null is returned unless the flag is set, in which case the kept
    // wrapper is returned even after detach.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initComponentManager();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Injects the Fragment. */
  @Override
  public void injectIfNeeded() {
    // The flag stops a second injection, as both onAttach overloads call this.
    if (!injected) {
      injected = true;
      ((FragmentMobileReporter_GeneratedInjector) generatedComponent()).injectFragmentMobileReporter((FragmentMobileReporter) this);
    }
  }
}
