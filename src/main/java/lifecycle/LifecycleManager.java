/*
 * Forwards the view's pause and resume to registered listeners in registration order. Destroy
 * drops every listener, so later events reach no one.
 */
package lifecycle;

import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the pause and resume of the player's view on to the parts that registered for them.
 */
public class LifecycleManager {

    /**
     * CopyOnWriteArrayList lets listeners register or unregister from another thread, or during a
     * callback, without a ConcurrentModificationException.
     */
    private final List<LifeCycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Nothing prevents adding the same listener twice; it is then called twice per event until
     * removed.
     */
    public void addLifeCycleListener(LifeCycleListener listener) {
        listeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    public void onPause() {
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onTPVActivityPause();
        }
    }

    public void onResume() {
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onTPVActivityResume();
        }
    }

    /**
     * The view is gone: nobody is told any more.
     */
    public void onDestroy() {
        listeners.clear();
    }
}
