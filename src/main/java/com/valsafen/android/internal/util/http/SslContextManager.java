/*
 * Holds the TLS socket factory and X509 trust manager for an Android context, built by default or
 * from a custom key store that is also saved in the app's files directory. The constructor starts
 * from the platform default socket factory and a CombinedTrustManager with no key store, then
 * reloads a saved key store if one exists. setCustomKeyStore rebuilds both objects and saves the
 * store, and getSharedInstance hands out one lazily created instance.
 */
package com.valsafen.android.internal.util.http;

import android.content.Context;

import com.valsafen.android.internal.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslContextManager {
    private final File persistentKeyStoreFile;
    private final File persistentKeyStoreTypeFile;
    private static String TAG = "SSLContext";
    private static SslContextManager singleton;
    private final Context appContext;
    private SSLSocketFactory socketFactory;
    private X509TrustManager x509TrustManager;
    public SslContextManager(Context context) {
        this.appContext = context;
        this.socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.persistentKeyStoreFile = getKeyStoreFile();
        this.persistentKeyStoreTypeFile = getKeyStoreTypeFile();
        try {
            x509TrustManager = new CombinedTrustManager();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
        }
        // Runs after the default trust manager is created, so a persisted key store replaces the
        // trust manager and the socket factory together.
        loadPersistedKeyStore();
    }
    private File getKeyStoreFile() {
        // Both files share this directory; mkdirs creates it if absent, so later writes can open
        // the file.
        File file = new File(appContext.getFilesDir() + "/theostorage/sslContextKeyStore.ks");
        file.getParentFile().mkdirs();
        return file;
    }
    private File getKeyStoreTypeFile() {
        File file = new File(appContext.getFilesDir() + "/theostorage/sslContextKeyStoreType.ks");
        file.getParentFile().mkdirs();
        return file;
    }
    /**
     * Both fields are reassigned together, so callers of the two getters see a matching pair after
     * a successful call.
     */
    private void initSslContext(KeyStore ks) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        x509TrustManager = new CombinedTrustManager(ks);
        TrustManager[] trustManager = new TrustManager[]{x509TrustManager};

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Only trust managers are supplied; the null key manager and random arguments leave those
        // to the provider's defaults.
        sslContext.init(null, trustManager, null);
        socketFactory = sslContext.getSocketFactory();
    }
    private void loadPersistedKeyStore() {
        // Goes on if either file exists; if only one does, opening the other throws IOException,
        // which the catch below swallows.
        if (!(persistentKeyStoreTypeFile.exists() || persistentKeyStoreFile.exists())) {
            return;
        }
        ObjectInputStream typeStream = null;
        FileInputStream dataStream = null;
        try {
            typeStream = new ObjectInputStream(new FileInputStream(persistentKeyStoreTypeFile));
            // The type is read first because a KeyStore instance must be created for its type
            // before its data can be loaded.
            KeyStore keyStore = KeyStore.getInstance(typeStream.readUTF());
            dataStream = new FileInputStream(persistentKeyStoreFile);
            // A null password loads the store without checking its integrity, matching the null
            // password used when it is saved.
            keyStore.load(dataStream, null);
            initSslContext(keyStore);
        } catch (IOException e) {
            // a missing or unreadable persisted key store is silently ignored
        } catch (KeyManagementException | KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(typeStream);
            IoUtils.closeQuietly(dataStream);
        }
    }
    private void persistKeyStore(KeyStore keyStore) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream keystoreStream = null;
        try {
            fileOutputStream = new FileOutputStream(persistentKeyStoreFile);
            // The data is written before the type file, and loadPersistedKeyStore reads them in
            // the opposite order.
            keyStore.store(fileOutputStream, null);
            keystoreStream = new ObjectOutputStream(new FileOutputStream(persistentKeyStoreTypeFile));
            keystoreStream.writeUTF(keyStore.getType());
            // Closing here flushes the buffered object stream; the later quiet close then has no
            // effect on it.
            keystoreStream.close();
        } catch (KeyStoreException | NoSuchAlgorithmException | IOException | CertificateException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
            IoUtils.closeQuietly(keystoreStream);
        }
    }
    /**
     * Synchronized so concurrent first calls create one instance; once it exists, the context
     * argument is ignored, and a null context before that yields null.
     */
    public static synchronized SslContextManager getSharedInstance(Context context) {
        if (singleton == null) {
            if (context == null) {
                return null;
            }
            singleton= new SslContextManager(context);
        }

        return singleton;
    }

    public SSLSocketFactory getSocketFactory() {
        return this.socketFactory;
    }

    public X509TrustManager getX509TrustManager() { return this.x509TrustManager; }

    public void setCustomKeyStore(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // The context is built before saving, so a store that cannot initialise throws before
        // anything is written; saving errors are only printed, leaving the new in-memory state in
        // use.
        initSslContext(keyStore);
        persistKeyStore(keyStore);
    }
}
