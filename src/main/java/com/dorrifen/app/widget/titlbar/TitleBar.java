/*
 * Title bar built in code from the shared defaultStyle. It has three text views: a back label at
 * the start, a single-line ellipsized title in the centre and an empty view at the end, all padded
 * from the style's height and coloured with its text colour. The constructor reads defaultStyle
 * directly, so it must be set before any TitleBar is created; otherwise construction throws
 * NullPointerException. onClick maps a view to the matching OnTitleBarListener method and does
 * nothing while listener is null.
 */
package com.dorrifen.app.widget.titlbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar: a back view at the start, the title in the middle and a view at the end. Taps on
 * them go to the listener.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Set once by the application before any title bar is made.
     */
    public static Style defaultStyle;

    public final TextView leftView;
    public final TextView titleView;
    public final TextView rightView;

    public OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(defaultStyle.getBackground());
        setMinimumHeight(defaultStyle.getHeight());
        leftView = newTextView(context, 15);
        leftView.setText(defaultStyle.getLeftTitle());
        titleView = newTextView(context, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        rightView = newTextView(context, 15);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        // All three views share the FrameLayout, so the title is centred on the whole bar, not on
        // the space between the side views.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private TextView newTextView(Context context, int textSizeSp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(defaultStyle.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // Side padding is a third of the bar height; for example, a 168-pixel bar gives 56 pixels
        // on each side of every text.
        int padding = defaultStyle.getHeight() / 3;
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Views are matched by identity, so a view that is not one of the three is ignored.
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public interface OnTitleBarListener {

        void onLeftClick(View v);

        void onTitleClick(View v);

        void onRightClick(View v);
    }

    /**
     * Look of every title bar.
     */
    public interface Style {

        Drawable getBackground();

        CharSequence getLeftTitle();

        int getTextColor();

        /**
         * Height in pixels, without the status bar.
         */
        int getHeight();
    }
}
