package com.dorrifen.app;

/**
 * Declares no fields, so it holds no xml resource ids.
 */
public final class R$xml {
}
