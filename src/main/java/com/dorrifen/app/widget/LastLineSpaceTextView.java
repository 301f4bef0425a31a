/*
 * AppCompatTextView subclass that adds nothing. Both constructors hand their context and
 * attributes unchanged to the matching AppCompatTextView constructor.
 */
package com.dorrifen.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LastLineSpaceTextView extends AppCompatTextView {

    public LastLineSpaceTextView(Context context) {
        super(context);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
