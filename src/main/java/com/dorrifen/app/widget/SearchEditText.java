package com.dorrifen.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.SoftKeyboardWatcher;

/**
 * Search box: while the soft keyboard is hidden it shows its hint and no cursor; while it is
 * shown the hint goes away and the text is centred or not as the layout's gravity says.
 */
public class SearchEditText extends AppCompatEditText {

    public CharSequence hintText;
    public boolean alignCenter;
    public boolean hintVisible;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintText = getHint();
        alignCenter = (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        hintVisible = TextUtils.isEmpty(getText());
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            new SoftKeyboardWatcher((Activity) base).listener = new KeyboardCallback(this);
        }
    }

    /**
     * The watcher's listener; the watcher updates the view it names.
     */
    public static class KeyboardCallback implements SoftKeyboardWatcher.KeyboardListener {

        public final SearchEditText editText;

        public KeyboardCallback(SearchEditText editText) {
            this.editText = editText;
        }
    }
}
