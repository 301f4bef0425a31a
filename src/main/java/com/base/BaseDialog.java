/*
 * AppCompatDialog with a string helper. Its Builder holds a context, an inflated content view and
 * a cancelable flag, and create() builds the dialog from them. Builder setters return the subclass
 * type B, so a chain keeps the subclass's own methods. The builder keeps the last dialog it
 * created; show() creates one on demand and dismiss() closes it.
 */
package com.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog base; Builder inflates a content layout and creates the dialog around it.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(@NonNull Context context) {
        // Theme id 0 makes the dialog use the context's default dialog theme.
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public String getString(@StringRes int id, Object... formatArgs) {
        return getContext().getString(id, formatArgs);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        public final Context context;
        public View contentView;
        public boolean cancelable = true;
        public BaseDialog dialog;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // With a null parent the root's layout params in the layout file are not applied.
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Needs setContentView first; otherwise contentView is null and this throws
            // NullPointerException.
            return contentView.findViewById(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return context.getString(id, formatArgs);
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Also updates a dialog already created, so this setter works before or after
            // create().
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public BaseDialog create() {
            // Each call builds a new dialog and replaces the stored one, so dismiss() no longer
            // reaches an earlier dialog.
            dialog = new BaseDialog(context);
            if (contentView != null) {
                dialog.setContentView(contentView);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public Context getContext() {
            return context;
        }
    }
}
