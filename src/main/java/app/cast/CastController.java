/*
 * Wraps one ChromecastImpl built from the given executor, event dispatcher, context and cast
 * strategy, and forwards the Cast query and the host lifecycle calls to it. The instance is
 * created once in the constructor and never replaced, so getChromecast always returns the same
 * object.
 */
package app.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.internal.cast.chromecast.ChromecastImpl;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class CastController implements Cast {

    @NonNull
    public final ChromecastImpl chromecast;

    public CastController(JavaScriptExecutor javaScriptExecutor, JavaScriptEventDispatcher eventDispatcher, Context context, CastStrategy castStrategy) {
        chromecast = new ChromecastImpl(javaScriptExecutor, eventDispatcher, context, castStrategy);
    }

    @NonNull
    @Override
    public ChromecastImpl getChromecast() {
        return chromecast;
    }

    public void destroy() {
        // Forwards to onDestroy; unlike pause and resume, the target method has a different name.
        chromecast.onDestroy();
    }

    public void onPause() {
        chromecast.onPause();
    }

    public void onResume() {
        chromecast.onResume();
    }

    @Override
    public boolean isCasting() {
        return chromecast.isCasting();
    }
}
