package com.dorrifen.app;

/**
 * Declares no fields, so it holds no animator resource ids.
 */
public final class R$animator {
}
