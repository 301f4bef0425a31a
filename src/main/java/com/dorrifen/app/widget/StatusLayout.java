/*
 * Overlays a status panel, an icon above a grey hint on a white background, on the layout's
 * children, and can hide it again. show builds the panel on first use and raises it above the
 * content on every call. hide and showContent only make it GONE and keep it for reuse. statusView,
 * iconView and hintView stay null until the first show, so setIcon, setHint and setOnRetryListener
 * must be called after it.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Shows a status view (icon, hint, retry on tap) over the content of the layout, or hides it.
 */
public class StatusLayout extends FrameLayout {

    public LinearLayout statusView;
    public ImageView iconView;
    public TextView hintView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (statusView == null) {
            statusView = new LinearLayout(getContext());
            statusView.setOrientation(LinearLayout.VERTICAL);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundColor(Color.WHITE);
            iconView = new ImageView(getContext());
            statusView.addView(iconView);
            hintView = new TextView(getContext());
            hintView.setTextColor(Color.GRAY);
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hintView.setGravity(Gravity.CENTER);
            statusView.addView(hintView);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Children added after the panel would draw above it, so the panel is raised on every
        // show, not only when it is created.
        statusView.bringToFront();
        statusView.setVisibility(VISIBLE);
    }

    public void hide() {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    public void showContent() {
        hide();
    }

    public boolean isShowing() {
        // This is false before the first show, when no panel exists yet.
        return statusView != null && statusView.getVisibility() == VISIBLE;
    }

    /**
     * 0 shows no icon.
     */
    public void setIcon(@DrawableRes int drawableId) {
        iconView.setImageResource(drawableId);
        // For example, setIcon(0) clears the image and collapses the icon, leaving the hint alone
        // in the centre.
        iconView.setVisibility(drawableId == 0 ? GONE : VISIBLE);
    }

    public void setHint(@StringRes int stringId) {
        hintView.setText(stringId);
    }

    /**
     * A tap anywhere on the status view retries; null makes it ignore taps.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        statusView.setOnClickListener(listener);
        statusView.setClickable(listener != null);
    }
}
