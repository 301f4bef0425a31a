/*
 * A GridLayoutManager built from a context and a span count, with no behaviour added.
 */
package com.dorrifen.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class WGridLayoutManager extends GridLayoutManager {

    public WGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
