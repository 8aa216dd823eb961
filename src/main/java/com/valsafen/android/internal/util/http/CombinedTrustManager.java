package com.valsafen.android.internal.util.http;

import androidx.annotation.Nullable;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trustmanager which allows authentication of a server against a given keystore
 * and which falls back onto the default system trust store for validating other servers.
 *
 * @hide
 */
public class CombinedTrustManager implements X509TrustManager {

    /**
     * Server and client chains are checked against the system store first and only then against
     * the custom store.
     */
    private X509TrustManager defaultTrustManager;
    private X509TrustManager customTrustManager;

    /**
     * Create a new CombinedTrustManager
     *
     * @param customStore custom keystore to be used for trusting servers
     * @throws NoSuchAlgorithmException if the default trust manager algorithm is not available
     * @throws KeyStoreException        if a keystore error occurs
     */
    public CombinedTrustManager(KeyStore customStore) throws NoSuchAlgorithmException, KeyStoreException {
        defaultTrustManager = createTrustManager(null);
        customTrustManager = createTrustManager(customStore);
    }

    private X509TrustManager createTrustManager(@Nullable KeyStore store)
        throws NoSuchAlgorithmException, KeyStoreException {
        // Passing a null store initializes the factory with the platform default trust store.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        // Thrown when the factory yields no X509 manager, since this class can only delegate to
        // one.
        throw new KeyStoreException("Unable to create trustmanager");
    }

    public CombinedTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        defaultTrustManager = createTrustManager(null);
        // no custom trust store configured
        customTrustManager = null;
    }

    private static <T> T[] concatArrays(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The custom store is consulted only after the default rejects the chain; with no custom
        // store the original failure is rethrown.
        try {
            defaultTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            if (customTrustManager == null) {
                throw e;
            }
            customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            if (customTrustManager == null) {
                throw e;
            }
            customTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // if only the default trust manager has been configured
        if (customTrustManager == null) {
            return defaultTrustManager.getAcceptedIssuers();
        }
        // Reports issuers from both stores, default first, so the accepted set matches what the
        // check methods allow.
        return concatArrays(
            defaultTrustManager.getAcceptedIssuers(),
            customTrustManager.getAcceptedIssuers()
        );
    }
}
