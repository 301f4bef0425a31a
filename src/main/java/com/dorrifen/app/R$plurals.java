package com.dorrifen.app;

/**
 * Declares no fields, so it holds no plurals resource ids.
 */
public final class R$plurals {
}
