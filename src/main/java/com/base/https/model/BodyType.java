package com.base.https.model;

/**
 * How a POST body is sent: as a form or as JSON.
 */
public enum BodyType {
    FORM,
    JSON
}
