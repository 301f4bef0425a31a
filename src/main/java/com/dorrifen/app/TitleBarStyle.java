/*
 * Title bar style that reads its white background, black text colour, back label and a 48dp height
 * from the given context's resources.
 */
package com.dorrifen.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dorrifen.app.widget.titlbar.TitleBar;

import app.util.DisplayUtils;

/**
 * The app's title bar look: white bar, black text, a back word at the start.
 */
public class TitleBarStyle implements TitleBar.Style {

    /**
     * Used to resolve every colour, string and size, so it must stay valid as long as the style is
     * used.
     */
    public final Context context;

    public TitleBarStyle(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getBackground() {
        // A new drawable on each call, so bars do not share one drawable.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public CharSequence getLeftTitle() {
        return context.getString(R.string.title_bar_back);
    }

    @Override
    public int getTextColor() {
        return ContextCompat.getColor(context, R.color.black);
    }

    @Override
    public int getHeight() {
        // 48dp in pixels, e.g. 144px at density 3.
        return DisplayUtils.dpToPx(context, 48);
    }
}
