/*
 * POST request whose body is either a JSON object built from the map given to json(...) or, when
 * no map is set, one chosen by the server's body type.
 */
package com.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import com.base.https.model.BodyType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST: a json(map) is sent as a JSON body; otherwise the body is empty, in the server's type.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    /**
     * Null until json(...) is called; a map given to json(...) decides the body whatever the
     * server's type is.
     */
    public Map<String, ?> json;

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    public PostRequest json(Map<String, ?> map) {
        json = map;
        return this;
    }

    @Override
    public void body(Request.Builder builder, BodyType type) {
        // With json null and type JSON, the body is "{}"; with json null and any other type, it is
        // an empty form body; a set map is always sent as JSON.
        if (json != null || type == BodyType.JSON) {
            String text = new JSONObject(json != null ? json : new HashMap<>()).toString();
            builder.post(RequestBody.create(text, MediaType.get("application/json; charset=utf-8")));
        } else {
            builder.post(new FormBody.Builder().build());
        }
    }
}
