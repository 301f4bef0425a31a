package com.dorrifen.app;

/**
 * Declares no fields, so it holds no mipmap resource ids.
 */
public final class R$mipmap {
}
