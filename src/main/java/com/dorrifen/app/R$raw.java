package com.dorrifen.app;

/**
 * Declares no fields, so it holds no raw resource ids.
 */
public final class R$raw {
}
