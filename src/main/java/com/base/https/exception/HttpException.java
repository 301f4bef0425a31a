package com.base.https.exception;

/**
 * A failed request, as the request handler tells it to the listener.
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
