/*
 * GET request: body sets the method to GET and ignores the body type, so only the URL and headers
 * are sent.
 */
package com.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import com.base.https.model.BodyType;

import okhttp3.Request;

public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void body(Request.Builder builder, BodyType type) {
        builder.get();
    }
}
