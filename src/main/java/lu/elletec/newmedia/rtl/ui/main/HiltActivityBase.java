/*
 * Base for ActivityMain that builds the Hilt activity component lazily and injects the activity
 * once. A context-available listener added in each constructor triggers inject, which reaches the
 * component through componentManager; onCreate then links the saved-state holder to the activity
 * and onDestroy clears it.
 */
package lu.elletec.newmedia.rtl.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder viewModelLifecycle;

  /**
   * Set before injecting so later context callbacks do not inject a second time.
   */
  public boolean injected = false;

  public HiltActivityBase() {
    addContextListener();
  }

  public HiltActivityBase(int contentLayoutId) {
    super(contentLayoutId);
    addContextListener();
  }

  public final void addContextListener() {
    // Injection runs once a context becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second, under the lock, stops
    // two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelLifecycle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }

  public final void initViewModelLifecycle() {
    // The holder is only fetched when the application hosts a Hilt component; otherwise it stays
    // null, which is why onDestroy checks it.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelLifecycle = componentManager().getSavedStateHandleHolder();
      // Extras are only set on an invalid holder, so an existing valid one is left unchanged.
      if (viewModelLifecycle.isInvalid()) {
        viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Injects the Activity. */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ActivityMain_GeneratedInjector) generatedComponent()).injectActivityMain((ActivityMain) this);
    }
  }
}
