/*
 * Builds an OkHttp call from a base URL, an api path and EasyConfig's global headers, lets the
 * subclass's body method set the HTTP method and payload, and enqueues it. Failed attempts are
 * queued again as clones through the same callback until the retry count is used up. The handler's
 * parsed result or error then goes to deliver, which posts it to the main looper and runs it only
 * while owner is at least CREATED. The self type T lets server and api return the subclass, so
 * calls can be chained.
 */
package com.base.https.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.base.https.EasyConfig;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.https.model.BodyType;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to server + api with the configured headers. The response goes through the configured
 * IRequestHandler and reaches the listener on the main thread; a failed call is retried up to the
 * retry count. Nothing is delivered once the owner is destroyed (a destroyed fragment's lifecycle
 * starts over at INITIALIZED).
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<T extends BaseRequest<?>> {

    /**
     * Shared by all requests, so that onSucceed, onFail and onEnd run on the main thread.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Its lifecycle gates delivery, and it is passed to the handler's requestSucceed and
     * requestFail.
     */
    public final LifecycleOwner owner;
    /**
     * Null means the host plus path of EasyConfig's server is used instead.
     */
    public String server;
    /**
     * Appended to the base; empty by default, so the bare base URL is requested.
     */
    public String api = "";

    public BaseRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public T server(String server) {
        this.server = server;
        return (T) this;
    }

    public T api(String api) {
        this.api = api;
        return (T) this;
    }

    /**
     * Called once per request, after the headers are set; implementations pick the method and
     * payload, and type comes from EasyConfig's server.
     */
    public abstract void body(Request.Builder builder, BodyType type);

    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        String base = server != null ? server : config.server.getHost() + config.server.getPath();
        String url = base.endsWith("/") && api.startsWith("/") ? base + api.substring(1) : base + api;
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : config.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        body(builder, config.server.getType());
        Request request = builder.build();
        Logger.d(request.method() + " " + url);
        Call call = config.client.newCall(request);
        // The cast lets the handler's Object result reach the listener; resultType matches it to
        // the listener's declared type argument.
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        // Runs on the calling thread before the call is queued, unlike the other listener methods.
        callback.onStart(call);
        call.enqueue(new Callback() {
            // The same callback object is reused for every clone, so the count carries over: with
            // a retry count of 2, at most three attempts are made.
            int retries;

            @Override
            public void onFailure(@NonNull Call failed, @NonNull IOException e) {
                if (retries < config.retryCount && !failed.isCanceled()) {
                    retries++;
                    // An OkHttp Call can run only once, so a clone is queued instead.
                    failed.clone().enqueue(this);
                    return;
                }
                // deliver gets the first call, not the clone, so onEnd sees the same Call that
                // onStart saw.
                Exception error = config.handler.requestFail(owner, e);
                deliver(call, callback, () -> callback.onFail(error));
            }

            @Override
            public void onResponse(@NonNull Call done, @NonNull Response response) {
                Object result;
                try {
                    // Runs on OkHttp's thread and must read the body here, because the finally
                    // block closes the response.
                    result = config.handler.requestSucceed(owner, response, resultType(listener));
                } catch (Exception e) {
                    Exception error = config.handler.requestFail(owner, e);
                    deliver(call, callback, () -> callback.onFail(error));
                    return;
                } finally {
                    response.close();
                }
                deliver(call, callback, () -> callback.onSucceed(result));
            }
        });
    }

    public void deliver(Call call, OnHttpListener<Object> listener, Runnable result) {
        MAIN.post(() -> {
            // Checked when the posted task runs, not when it is posted, so a result that arrives
            // after the owner is destroyed is dropped, and onEnd is dropped with it.
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            result.run();
            listener.onEnd(call);
        });
    }

    /** The listener's declared result type, or String (the body text) when it names none. */
    public static Type resultType(OnHttpListener<?> listener) {
        // Only interfaces declared by the listener's own class are checked, so an anonymous new
        // OnHttpListener<User>() {} yields User.
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A parameterized argument such as List<User> is not a Class and falls through to
                // String.
                if (argument instanceof Class) {
                    return argument;
                }
            }
        }
        return String.class;
    }
}
