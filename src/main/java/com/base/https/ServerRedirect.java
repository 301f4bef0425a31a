package com.base.https;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The redirect setting: when the system property "dorrifen.server" holds a base URL (unset in
 * production), requests for the hosts the app names go to that server with the same path and
 * query, and the original host in the X-Original-Host header.
 */
public final class ServerRedirect implements Interceptor {

    public static final String PROPERTY = "dorrifen.server";
    public static final List<String> HOSTS = Arrays.asList("service.picasso.adesk.com",
            "wallpaper.apc.360.cn", "api.example", "server.example", "downloads.example", "wallpaper.example");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String target = System.getProperty(PROPERTY);
        String host = request.url().host();
        if (target == null || target.isEmpty() || !HOSTS.contains(host)) {
            return chain.proceed(request);
        }
        HttpUrl server = HttpUrl.get(target);
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", host).build());
    }
}
