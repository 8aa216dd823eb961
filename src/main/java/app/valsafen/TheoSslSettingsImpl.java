/*
 * SslSettings implementation that hands a caller's KeyStore to the SslContextManager shared for
 * the stored context.
 */
package app.valsafen;

import android.content.Context;

import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.internal.util.http.SslContextManager;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class TheoSslSettingsImpl implements SslSettings {
    public Context context;

    public TheoSslSettingsImpl(Context context) {
        this.context = context;
    }

    /**
     * The manager is looked up from the current context field on every call. No exception is
     * caught here, so any of the three declared exceptions reaches the caller.
     */
    @Override
    public void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        SslContextManager.getSharedInstance(this.context).setCustomKeyStore(keyStore);
    }
}
