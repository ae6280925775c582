/*
 * Builds a TLS SSLSocketFactory and its trust manager. getSslSocketFactory uses the given trust
 * manager or builds one from X.509 certificate streams. It adds key managers from an optional BKS
 * client keystore and initialises one SSLContext with both. Any failure is thrown as an
 * AssertionError.
 */
package com.melnoro.okhttputils.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 用给定的证书（以及可选的 bks 客户端证书）构造 SSLSocketFactory
 */
public class HttpsUtils {

    /**
     * Pairs the socket factory with the trust manager it was built from, for clients that need
     * both.
     */
    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param trustManager 为 null 时只信任 certificates 中的证书（没有证书时用系统默认的信任）
     */
    public static SSLParams getSslSocketFactory(X509TrustManager trustManager, InputStream bksFile, String password, InputStream[] certificates) {
        try {
            // A trust manager passed in wins; the certificates are then not read or closed.
            X509TrustManager manager = trustManager != null ? trustManager : prepareTrustManager(certificates);
            // Null key managers mean no client certificate is sent.
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider choose its default source.
            sslContext.init(keyManagers, new TrustManager[]{manager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sslSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = manager;
            return sslParams;
        } catch (Exception e) {
            // Checked exceptions become an unchecked error. Callers need no try/catch, but a bad
            // certificate or password stops with a thrown error.
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager prepareTrustManager(InputStream[] certificates) throws Exception {
        // When it stays null, factory.init uses the platform's default trusted certificates.
        KeyStore keyStore = null;
        if (certificates != null && certificates.length > 0) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store that can then receive the certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases "0", "1" and so on follow array order; each stream is closed after it is
                // parsed.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                certificate.close();
            }
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The first X509TrustManager the factory offers is used.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        // Needs both the file and the password; if either is null, no client key is used.
        if (bksFile == null || password == null) return null;
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        // One password both opens the store and unlocks its keys, so the two must be the same.
        clientKeyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(clientKeyStore, password.toCharArray());
        return factory.getKeyManagers();
    }
}
