/*
 * Base for the settings preference screen that connects it to the fragment-level dependency
 * component. On attach, it builds a context wrapper around the host context once and then injects
 * the fragment once. getContext and onGetLayoutInflater hand out that wrapper, so context lookups
 * and inflated views see the fragment's component. The component manager is created lazily and
 * shared by inject and generatedComponent.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class GeneratedSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
  public ContextWrapper viewContextWrapper;

  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is reattached to a different activity than the one its wrapper was
    // built for; a first attach, with no wrapper yet, always passes.
    Preconditions.checkState(viewContextWrapper == null ||
      FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // The null check means only the first call fixes the wrapper and the flag; later calls from
    // getContext or a second onAttach change nothing.
    if (viewContextWrapper == null) {
      viewContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
      this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // check inside it keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag is set before injecting, so when both onAttach overloads run, or inject is reached
    // again, the fields are filled only once.
    if (!injected) {
      injected = true;
      ((FragmentSettings_GeneratedInjector) generatedComponent()).injectFragmentSettings((FragmentSettings) (this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null, and null is returned unless contextFixEnabled is
    // set.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initComponentContext();
    return viewContextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper means views inflated through this inflater get the fragment's
    // component context, not the bare host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
