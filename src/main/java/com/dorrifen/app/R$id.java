package com.dorrifen.app;

/**
 * Declares no fields, so it holds no id resource values.
 */
public final class R$id {
}
