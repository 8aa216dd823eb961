/*
 * Base for the video player activity that connects it to the activity-level dependency component.
 * Each constructor registers a listener that injects the activity once its context is available.
 * This happens during super.onCreate, before attachViewModelExtras reads the component's
 * saved-state holder. The component manager is created lazily under a lock and shared by
 * injection, the holder lookup and generatedComponent, and onDestroy clears the holder that
 * onCreate obtained.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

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

public abstract class BaseVideoPlayerActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder vmcHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BaseVideoPlayerActivity() {
    super();
    registerContextListener();
  }

  public BaseVideoPlayerActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  /**
   * Registered from the constructor, so injection runs without the subclass overriding any
   * lifecycle method.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
    });
  }

  private void attachViewModelExtras() {
    // Only when the application is itself a component manager is a holder fetched; otherwise
    // vmcHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      vmcHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, so a holder that already has extras keeps
      // them.
      if (vmcHolder.isInvalid()){
        vmcHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field, so concurrent callers create at most one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // Setting the flag first means a second context callback, or a direct call, never injects
    // twice.
    if (!injected) {
      injected = true;
      ((ActivityVideoPlayer_GeneratedInjector) generatedComponent()).injectActivityVideoPlayer((ActivityVideoPlayer) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachViewModelExtras();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (vmcHolder != null) {
      vmcHolder.clear();
    }
  }
}
