/*
 * Base for FragmentWebView that hooks the fragment into Hilt. On attach it lazily wraps the host
 * context in a component context wrapper and then injects FragmentWebView's fields once.
 * Afterwards getContext and the layout inflater hand out that wrapper, so lookups go through the
 * fragment component. The wrapper and the injection flag persist for the fragment's life, so one
 * instance must only ever attach to one activity.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import lu.elletec.newmedia.rtl.ui.base.BaseFragment;

import dagger.hilt.internal.Preconditions;

public abstract class FragmentWebViewBase extends BaseFragment {
  /**
   * Null until the first attach, then created once and reused.
   */
  public ContextWrapper componentContextWrapper;

  public boolean getContextFixEnabled;

  public boolean ensureComponentManager = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // A second attach is allowed only with the same activity; a different activity fails this
    // check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached (super context null) and this flag is false, the method
    // returns null instead of a wrapper built on a null context.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes views inflated for this fragment see the fragment's component
    // context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void injectIfNeeded() {
    // The flag is set before injecting, so repeated attaches inject only once; the cast requires
    // this object to be a FragmentWebView.
    if (!ensureComponentManager) {
      ensureComponentManager = true;
      ((FragmentWebView_GeneratedInjector) generatedComponent()).injectFragmentWebView((FragmentWebView) this);
    }
  }
}
