package com.dorrifen.app;

/**
 * Declares no fields, so it holds no style resource ids.
 */
public final class R$style {
}
