/*
 * Its own HttpException subtype; message and cause are handed to the parent unchanged.
 */
package com.base.https.exception;

public class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
