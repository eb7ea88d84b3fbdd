/*
 * Builds one shared client SSLContext for the chat connection on the first request and returns
 * that same instance on every later call. getClientContext is synchronized, so two threads calling
 * it for the first time cannot build two contexts.
 */
package com.obtatro.webapp.health.communication.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 聊天连接的客户端 TLS 上下文。聊天服务器使用自签名证书，因此客户端接受服务器给出的证书。
 */
public final class SecureSocketSslContextFactory {

    /**
     * Null until the first successful getClientContext call, and never reset after that.
     */
    private static SSLContext clientContext;

    /**
     * Private, so the static accessor is the only entry point.
     */
    private SecureSocketSslContextFactory() {
    }

    public static synchronized SSLContext getClientContext() {
        if (clientContext == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, null);
                // Assigned only after init returns, so a failure leaves the field null and the
                // next call tries again.
                clientContext = context;
            } catch (Exception e) {
                // Checked exceptions from getInstance or init become an unchecked exception that
                // keeps the original as its cause.
                throw new IllegalStateException("Failed to initialize the client-side SSLContext", e);
            }
        }
        return clientContext;
    }
}
