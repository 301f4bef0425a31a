package com.dorrifen.app;

/**
 * Declares no fields, so it holds no menu resource ids.
 */
public final class R$menu {
}
