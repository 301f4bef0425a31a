/*
 * Builds a two-button message dialog from the message_dialog layout. The constructor inflates it,
 * finds the title, message, cancel and confirm views, and routes both buttons to onClick. A press
 * dismisses the dialog first. Then, if a listener is set, the confirm view is reported through
 * openSettings and any other view through onCancel, each passing the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.base.BaseDialog;
import com.dorrifen.app.R;

/**
 * 消息对话框：标题、内容、确定和取消按钮，按钮的结果交给 listener
 */
public final class MessageDialogBuilder extends BaseDialog.Builder<MessageDialogBuilder> implements View.OnClickListener {

    public final TextView titleView;
    public final TextView messageView;
    public final TextView cancelView;
    public final TextView confirmView;
    public MessageDialogListener listener;

    public MessageDialogBuilder(Context context) {
        super(context);
        setContentView(R.layout.message_dialog);
        titleView = findViewById(R.id.tv_message_title);
        messageView = findViewById(R.id.tv_message_content);
        cancelView = findViewById(R.id.tv_message_cancel);
        confirmView = findViewById(R.id.tv_message_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public MessageDialogBuilder setConfirm(@StringRes int id) {
        confirmView.setText(id);
        return this;
    }

    /**
     * An empty text hides the cancel button.
     */
    public MessageDialogBuilder setCancel(CharSequence text) {
        cancelView.setText(text);
        cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the callback means the listener always gets an already closed dialog;
        // with no listener a press only closes it.
        dismiss();
        if (listener == null) {
            return;
        }
        if (view == confirmView) {
            listener.openSettings(dialog);
        } else {
            listener.onCancel(dialog);
        }
    }
}
