/*
 * Builds one TLS socket factory per process, the first time it is asked for, together with the
 * trust manager behind it, for the API clients to share.
 */
package com.lorvavan.chat.module.api.protocol;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup of the api clients: the platform's CA key store.
 */
public final class CAKeyStoreUtils {

    private static volatile CAKeyStoreUtils instance;

    private final X509TrustManager trustManager;
    private final SSLSocketFactory sslSocketFactory;

    private CAKeyStoreUtils() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted CA certificates.
        factory.init((KeyStore) null);
        X509TrustManager x509 = null;
        // Takes the first X509TrustManager the factory returns.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                x509 = (X509TrustManager) manager;
                break;
            }
        }
        trustManager = x509;
        SSLContext context = SSLContext.getInstance("TLS");
        // Passes no key managers, so no client certificate is offered, and uses the default random
        // source.
        context.init(null, new TrustManager[]{trustManager}, null);
        sslSocketFactory = context.getSocketFactory();
    }

    /**
     * Double-checked lazy creation; volatile lets other threads see the fully built instance. If
     * construction throws, the exception reaches the caller and the next call tries again.
     */
    public static CAKeyStoreUtils getInstance() throws GeneralSecurityException {
        if (instance == null) {
            synchronized (CAKeyStoreUtils.class) {
                if (instance == null) {
                    instance = new CAKeyStoreUtils();
                }
            }
        }
        return instance;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return trustManager;
    }
}
