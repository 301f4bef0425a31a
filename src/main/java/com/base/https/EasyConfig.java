/*
 * Keeps the HTTP layer's settings in a builder-style object. with(client) copies the given
 * OkHttpClient and adds the ServerRedirect interceptor, and setters chain on the instance. into()
 * then publishes it as the static instance that getInstance and Logger read. Until into() runs,
 * getInstance returns null.
 */
package com.base.https;

import com.base.https.config.IRequestHandler;
import com.base.https.config.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The HTTP layer's settings: built with with(client), made current by into(). The client gets
 * the ServerRedirect interceptor, so everything sent through it obeys the redirect setting.
 */
public final class EasyConfig {

    static EasyConfig instance;

    public final OkHttpClient client;
    public boolean logEnabled;
    public IRequestServer server;
    public IRequestHandler handler;
    public int retryCount;
    public Map<String, String> headers = new HashMap<>();

    private EasyConfig(OkHttpClient client) {
        // newBuilder shares the given client's settings, but that client itself does not gain the
        // interceptor.
        this.client = client.newBuilder().addInterceptor(new ServerRedirect()).build();
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public EasyConfig setHeaders(Map<String, String> headers) {
        // The given map replaces the default empty one; passing null leaves headers null.
        this.headers = headers;
        return this;
    }

    public void into() {
        instance = this;
    }
}
