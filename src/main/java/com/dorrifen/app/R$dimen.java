package com.dorrifen.app;

/**
 * Declares no fields, so it holds no dimen resource ids.
 */
public final class R$dimen {
}
