/*
 * HttpException subtype of its own; the parent gets message and cause as given.
 */
package com.base.https.exception;

public class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
