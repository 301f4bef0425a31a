package com.dorrifen.app;

/**
 * Declares no fields, so it holds no integer resource ids.
 */
public final class R$integer {
}
