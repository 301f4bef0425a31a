package com.base.https;

import androidx.lifecycle.LifecycleOwner;

import com.base.https.request.GetRequest;
import com.base.https.request.PostRequest;

/**
 * Entry point of the HTTP layer: EasyHttp.get(owner) / post(owner), then server, api and request.
 */
public final class EasyHttp {

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }
}
