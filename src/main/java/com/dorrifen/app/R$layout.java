package com.dorrifen.app;

/**
 * Declares no fields, so it holds no layout resource ids.
 */
public final class R$layout {
}
