package com.base.https.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a response into the listener's result, and a failure into the exception it is told.
 */
public interface IRequestHandler {

    Object requestSucceed(LifecycleOwner owner, Response response, Type type) throws Exception;

    Exception requestFail(LifecycleOwner owner, Exception e);
}
