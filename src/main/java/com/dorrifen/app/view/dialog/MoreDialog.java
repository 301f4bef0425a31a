/*
 * Dialog that shows a wallpaper's description. The constructor sets the more_dialog layout and
 * fills its description text from the detail it is given, so detail must not be null.
 */
package com.dorrifen.app.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.base.BaseDialog;
import com.dorrifen.app.R;

import app.model.WallpaperDetail;

/**
 * More information about a wallpaper: its description.
 */
public class MoreDialog extends BaseDialog {

    public MoreDialog(Context context, WallpaperDetail detail) {
        super(context);
        setContentView(R.layout.more_dialog);
        TextView descView = findViewById(R.id.tv_more_desc);
        descView.setText(detail.getDesc());
    }
}
