package com.dorrifen.app;

/**
 * Declares no fields, so it holds no bool resource ids.
 */
public final class R$bool {
}
