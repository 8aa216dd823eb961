// Stand-in for the Didomi consent SDK (not on Maven Central). The consent service and its notice
// UI are not rebuilt: no vendor has consent, the consent string is empty and no consent event is
// ever sent.
package io.didomi.sdk;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import io.didomi.sdk.events.EventListener;

import java.util.ArrayList;
import java.util.List;

public final class Didomi {
    private static final Didomi INSTANCE = new Didomi();

    private final List<EventListener> eventListeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallables = new ArrayList<>();
    private final UserStatus userStatus = new UserStatus();
    private boolean ready = false;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, DidomiInitializeParameters parameters) {
        ready = true;
        for (DidomiCallable callable : readyCallables) {
            callable.call();
        }
        readyCallables.clear();
    }

    /** Runs the callable now when initialized, else once initialize has run. */
    public void onReady(DidomiCallable callable) {
        if (ready) {
            callable.call();
        } else {
            readyCallables.add(callable);
        }
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setupUI(AppCompatActivity activity) {
    }

    public String getJavaScriptForWebView() {
        return "";
    }

    public void showPreferences(AppCompatActivity activity) {
    }

    public void showPreferences(AppCompatActivity activity, String view) {
    }
}
