/*
 * Distinct HttpException subtype; message and cause pass unchanged to the parent.
 */
package com.base.https.exception;

public class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
