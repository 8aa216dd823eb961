package com.valsafen.android.internal.util.http;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** A key store set for the player's connections (ValsaFenGlobal's SSL settings), kept from then on. */
@RunWith(RobolectricTestRunner.class)
public class SslContextManagerTest {

    /** A self-signed certificate of a media server that no system store trusts. */
    private static final String CERTIFICATE =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBQzCB6qADAgECAgkAy5wwKR6Tv5IwCgYIKoZIzj0EAwIwFTETMBEGA1UEAxMK\n"
            + "bWVkaWEudGVzdDAgFw0yNjEyMTgwMTI2MjdaGA8yMTI2MTEyNDAxMjYyN1owFTET\n"
            + "MBEGA1UEAxMKbWVkaWEudGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABKq3\n"
            + "0hvY1gFprfG+xDbuK9DZCXEQvfZnoWC505QyA+E69dZ4nx53vG3N8MYRhcz/b3ed\n"
            + "h16dUSadGuMHqD1uUrWjITAfMB0GA1UdDgQWBBTUKY1erxJ79mGWMyTFzLnlaQq8\n"
            + "+TAKBggqhkjOPQQDAgNIADBFAiBpfJJTVGF9B/0Kw6e9kXNxYARfGMLJIDJmDiRT\n"
            + "jZdL0gIhAOb/2S7Tsb2YYQ5cg+8fEuzdVsRwoA2JqXrjaHGVo21x\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aKeyStoreSetForThePlayerIsStillTrustedAfterARestart() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERTIFICATE.getBytes(StandardCharsets.US_ASCII)));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("media", certificate);
        // As on the device, certificates of a store saved without a password stay readable.
        System.setProperty("keystore.pkcs12.certProtectionAlgorithm", "NONE");
        try {
            new SslContextManager(context).setCustomKeyStore(keyStore);
        } finally {
            System.clearProperty("keystore.pkcs12.certProtectionAlgorithm");
        }

        // The next start reads the saved store back.
        new SslContextManager(context).getX509TrustManager().checkServerTrusted(new X509Certificate[]{certificate}, "ECDHE_ECDSA");
    }
}
