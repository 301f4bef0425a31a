package com.dorrifen.app;

/**
 * Declares no fields, so it holds no string resource ids.
 */
public final class R$string {
}
