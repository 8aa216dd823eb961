/*
 * Lazily created shared GlobalCast whose Chromecast accessor returns the GlobalChromecastImpl
 * singleton; it keeps no state beyond itself.
 */
package app.cast;

import com.valsafen.android.api.cast.GlobalCast;
import com.valsafen.android.api.cast.chromecast.GlobalChromecast;
import com.valsafen.android.internal.cast.chromecast.GlobalChromecastImpl;

public class GlobalCastImpl implements GlobalCast {

    public static GlobalCastImpl instance;

    public GlobalCastImpl() {}

    public static GlobalCastImpl getInstance() {
        // The first call creates the instance through the int constructor, and later calls return
        // the stored one.
        if (instance == null) {
            instance = new GlobalCastImpl(0);
        }
        return instance;
    }

    @Override
    public GlobalChromecast getChromeCast() {
        return GlobalChromecastImpl.getInstance();
    }

    public GlobalCastImpl(int i) {}
}
