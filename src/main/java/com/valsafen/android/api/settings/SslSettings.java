/*
 * Lets the application supply a KeyStore for TLS; callers of setKeyStore must handle the three
 * checked key-management exceptions it declares.
 */
package com.valsafen.android.api.settings;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

/**
 * The TLS settings of the SDK's own connections and of the player page.
 */
public interface SslSettings {
    void setKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException;
}
