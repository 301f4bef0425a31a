package com.dorrifen.app;

/**
 * Declares no fields, so it holds no attr resource ids.
 */
public final class R$attr {
}
