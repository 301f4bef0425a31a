package com.dorrifen.app.action;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrifen.app.widget.titlbar.TitleBar;

/**
 * Title bar of a screen: found in its layout, with taps on it; a left tap goes back.
 */
public interface TitleBarAction extends TitleBar.OnTitleBarListener {

    @Override
    default void onLeftClick(View view) {
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).onBackPressed();
        }
    }

    @Override
    default void onTitleClick(View view) {
    }

    @Override
    default void onRightClick(View view) {
    }

    /** The first TitleBar in the view tree under parent, or null. */
    default TitleBar obtainTitleBar(ViewGroup parent) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = obtainTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
