/*
 * Lazily builds one ServiceComponentManager per service instance and uses the component it returns
 * to fill LivestreamPlayerService's injected fields. onCreate runs injection before the
 * MediaSessionService setup, so the fields are already set when super.onCreate and later callbacks
 * run. The casts require the concrete instance to be a LivestreamPlayerService.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Holds the Hilt service component and injects LivestreamPlayerService's members before onCreate.
 */
public abstract class HiltInjectedMediaService extends MediaSessionService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully published manager
     * written by another thread.
     */
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // stops two threads that both saw null from each creating a manager.
        if (serviceComponentManager == null) {
            synchronized (lock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = createComponentManager();
                }
            }
        }
        return serviceComponentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void injectIfNeeded() {
        // The flag is set before the call, so injection runs at most once per instance, and a call
        // that throws is not retried.
        if (!injected) {
            injected = true;
            ((LivestreamPlayerService_GeneratedInjector) generatedComponent()).injectLivestreamPlayerService((LivestreamPlayerService) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
