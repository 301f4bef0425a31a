/*
 * Separate HttpException subtype; its message and cause go straight to the parent.
 */
package com.base.https.exception;

public class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
