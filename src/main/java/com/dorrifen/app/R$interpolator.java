package com.dorrifen.app;

/**
 * Declares no fields, so it holds no interpolator resource ids.
 */
public final class R$interpolator {
}
