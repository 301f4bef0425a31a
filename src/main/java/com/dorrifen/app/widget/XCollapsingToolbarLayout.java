/*
 * Collapsing toolbar layout that reports changes of its scrim state. Every setScrimsShown call
 * still reaches the material layout, but onScrimsListener hears only of actual changes, which are
 * tracked in scrimsShown.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * CollapsingToolbarLayout that tells its listener when the scrims show (collapsed) or hide.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public OnScrimsListener onScrimsListener;

    /**
     * Starts false, so a first call with shown false is not reported.
     */
    public boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        // Repeated calls with the same value, such as true and then true again, report only the
        // first one.
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (onScrimsListener != null) {
                onScrimsListener.onScrimsStateChange(this, shown);
            }
        }
    }

    public interface OnScrimsListener {

        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
