/*
 * Hilt base class for FragmentGalleryDetail that gives the fragment a context tied to the fragment
 * component and injects its dependencies once. Both onAttach overloads first call
 * ensureContextWrapper, then injectIfNeeded. getContext and onGetLayoutInflater hand out the
 * wrapped context, so lookups and inflated views reach that component. The wrapper is built on the
 * first attach and kept for the fragment's life, and injected3 ensures injection happens at most
 * once.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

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

public abstract class GalleryDetailFragmentBase extends BaseFragment {
  public ContextWrapper componentContextWrapper;

  public boolean hasFallbackContext;

  public boolean injected3 = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // A second attach with a different activity fails here, because the cached wrapper would still
    // point at the first activity.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper. This decides whether getContext still returns the
      // wrapper after super.getContext() becomes null.
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached, super.getContext() is null, and null is returned unless the
    // fallback flag was set when the wrapper was created.
    if (super.getContext() == null && !hasFallbackContext) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component wrapper means views inflated by this fragment see the
    // fragment's context, not just the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void injectIfNeeded() {
    if (!injected3) {
      // The flag is set before injecting, so a call made again during injection does not inject a
      // second time.
      injected3 = true;
      ((FragmentGalleryDetail_GeneratedInjector) generatedComponent()).injectFragmentGalleryDetail((FragmentGalleryDetail) this);
    }
  }
}
