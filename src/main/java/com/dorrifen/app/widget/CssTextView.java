/*
 * A plain AppCompatTextView with no behaviour of its own. Its two constructors only pass the
 * context and XML attributes through.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CssTextView extends AppCompatTextView {

    public CssTextView(Context context) {
        super(context);
    }

    public CssTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
