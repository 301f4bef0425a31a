package com.dorrifen.app;

/**
 * Declares no fields, so it holds no anim resource ids.
 */
public final class R$anim {
}
