package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorrifen.app.widget.SearchEditText;

public class SoftKeyboardWatcher {

    public KeyboardListener listener;

    public int previousHeight;
    public View decorView;

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();

                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                }

                if (previousHeight == height) {
                    return;
                } else if (previousHeight - height > 200) {
                    // 软键盘弹出
                    if (listener != null) {
                        SearchEditText editText = ((SearchEditText.KeyboardCallback) listener).editText;
                        editText.setCursorVisible(true);
                        editText.hintVisible = false;
                        editText.setHint("");
                        // 17 = Gravity.CENTER，16 = Gravity.CENTER_VERTICAL
                        if (editText.alignCenter) {
                            editText.setGravity(17);
                        } else {
                            editText.setGravity(16);
                        }
                    }
                    previousHeight = height;
                } else if (height - previousHeight > 200) {
                    // 软键盘收起
                    if (listener != null) {
                        SearchEditText editText = ((SearchEditText.KeyboardCallback) listener).editText;
                        editText.setCursorVisible(false);
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            editText.hintVisible = true;
                            if (!TextUtils.isEmpty(editText.hintText)) {
                                editText.setGravity(16);
                            }
                            editText.setHint(editText.hintText);
                        } else {
                            editText.hintVisible = false;
                            editText.setGravity(16);
                        }
                    }
                    previousHeight = height;
                }
            }
        });
    }

    public interface KeyboardListener {

    }
}
