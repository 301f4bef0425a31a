package com.dorrifen.app;

/**
 * Declares no fields, so it holds no drawable resource ids.
 */
public final class R$drawable {
}
