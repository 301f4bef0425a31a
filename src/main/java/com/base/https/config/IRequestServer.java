package com.base.https.config;

import com.base.https.model.BodyType;

/**
 * The default server of requests that name none, and the body type of their POSTs.
 */
public interface IRequestServer {

    BodyType getType();

    String getHost();

    String getPath();
}
