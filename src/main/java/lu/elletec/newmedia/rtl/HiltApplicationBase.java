/*
 * Supplies the application's Dagger component and injects ApplicationMain's fields once.
 * componentHolder builds the component from DaggerApplicationMainComponent, with this Application
 * as its context. onCreate runs injectIfNeeded before the framework's own onCreate, so injected
 * fields are already set for subclass code that runs after its super call.
 */
package lu.elletec.newmedia.rtl;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Base of the Hilt-generated Application class. */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerApplicationMainComponent.builder()
              .applicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
              .build();
        }
      });

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so any later call returns at once. The cast to
      // ApplicationMain throws if the running instance is some other subclass.
      injected = true;
      ((ApplicationMain_GeneratedInjector) componentHolder.generatedComponent()).injectApplicationMain((ApplicationMain) this);
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentHolder;
  }

  @Override
  public final Object generatedComponent() {
    return componentHolder.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
