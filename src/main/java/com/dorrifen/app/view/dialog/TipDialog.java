package com.dorrifen.app.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.dorrifen.app.R;

import app.listener.ImageDetailHolder;

/**
 * A tip with a title, a message and one button; the button closes the tip and opens the gallery
 * from the activity that listener holds.
 */
public class TipDialog extends BaseDialog implements View.OnClickListener {

    public ImageDetailHolder listener;

    public TipDialog(Context context, String title, String message, String buttonText, boolean cancelable) {
        super(context);
        setContentView(R.layout.tip_dialog);
        setCancelable(cancelable);
        TextView titleView = findViewById(R.id.tv_tip_title);
        TextView messageView = findViewById(R.id.tv_tip_message);
        TextView buttonView = findViewById(R.id.tv_tip_button);
        titleView.setText(title);
        messageView.setText(message);
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (listener != null) {
            listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
    }
}
