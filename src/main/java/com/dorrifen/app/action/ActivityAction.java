package com.dorrifen.app.action;

import android.content.Context;

/**
 * What a screen offers its helpers: its context, and whether its actions are enabled.
 */
public interface ActivityAction {

    Context getContext();

    boolean isActionEnabled();
}
