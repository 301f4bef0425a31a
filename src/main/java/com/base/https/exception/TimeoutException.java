/*
 * Distinct HttpException subtype that passes message and cause to its parent unchanged.
 */
package com.base.https.exception;

public class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
