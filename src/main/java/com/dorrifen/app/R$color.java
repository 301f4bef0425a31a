package com.dorrifen.app;

/**
 * Declares no fields, so it holds no color resource ids.
 */
public final class R$color {
}
