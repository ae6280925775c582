/*
 * Creates a TLS socket factory whose trust store holds only the one X.509 certificate read from
 * the stream, so a server is accepted only when its chain leads to that certificate.
 */
package com.sdk.xdao.sdk.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 只信任给定证书的SSLSocketFactory
 */
public class SSLUtil {

    public static SSLSocketFactory getSSLSocketFactory(InputStream certificate) throws Exception {
        Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(certificate);
        // The caller's stream is closed here, but only when parsing succeeded; if
        // generateCertificate throws, it stays open.
        certificate.close();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null input creates an empty key store, which must happen before any entry
        // can be added.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean the client presents no certificate of its own.
        context.init(null, tmf.getTrustManagers(), null);
        return context.getSocketFactory();
    }
}
