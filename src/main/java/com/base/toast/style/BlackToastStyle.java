/*
 * Builds a toast's view as a TextView with white 14sp text, centred, on a rounded, nearly opaque
 * black shape, with its sizes converted from dp to pixels.
 */
package com.base.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * White text on a rounded translucent black background.
 */
public class BlackToastStyle {

    public View createView(Context context, CharSequence text) {
        // Density converts dp to pixels; at density 2, the 10dp radius becomes 20px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xEC of 0xFF keeps the black slightly see-through.
        background.setColor(0xEC000000);
        background.setCornerRadius(10 * density);
        TextView view = new TextView(context);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        // The cast truncates: at density 1.5, 24dp gives 36px and 16dp gives 24px of padding.
        int horizontal = (int) (24 * density);
        int vertical = (int) (16 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setText(text);
        return view;
    }
}
