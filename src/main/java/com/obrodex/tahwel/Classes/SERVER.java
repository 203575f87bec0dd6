/*
 * Supplies the host for service URLs and builds a TLS socket factory whose only trust anchor is
 * the certificate in the app's raw resources. The host is read once, when the class loads, from a
 * JVM system property, with a built-in fallback. getSocketFactory builds a fresh key store on each
 * call.
 */
package com.obrodex.tahwel.Classes;

import android.content.Context;

import com.obrodex.tahwel.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The company's web service: its host, set by the system property "tahwel.server", and a socket
 * factory that trusts its certificate (res/raw/server.crt).
 */
public class SERVER {

    public static final String HOST = System.getProperty("tahwel.server", "203.0.113.10");

    public static SSLSocketFactory getSocketFactory(Context context) {
        try (InputStream certificate = context.getResources().openRawResource(R.raw.server)) {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls creates an empty store, so the one certificate added next is its
            // only entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(certificate));
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // A failure to read or parse the certificate or to set up TLS becomes one unchecked
            // exception, so callers need no checked handling.
            throw new IllegalStateException("server certificate", e);
        }
    }
}
