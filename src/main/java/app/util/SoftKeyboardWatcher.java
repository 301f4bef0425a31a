/*
 * Detects the soft keyboard showing and hiding by measuring the window's visible frame on every
 * global layout pass, and restyles a SearchEditText in response. The first pass only records a
 * baseline height. After that, a drop of more than 200 px counts as shown and a rise of more than
 * 200 px counts as hidden. The listener field must hold a SearchEditText.KeyboardCallback, since
 * its edit text is reached through a cast.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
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
                // The visible frame excludes the area covered by the keyboard, so its height
                // shrinks when the keyboard opens.
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();

                // Zero means no baseline has been recorded yet.
                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                }

                // Changes of 200 px or less leave previousHeight unchanged, so small shifts build
                // up against the old baseline. Example: 1800 to 1000 is a drop of 800, so the
                // keyboard counts as shown; 1800 to 1700 is ignored.
                if (previousHeight == height) {
                    return;
                } else if (previousHeight - height > 200) {
                    // 软键盘弹出
                    if (listener != null) {
                        // On show, the cursor appears and the hint is cleared. Gravity becomes
                        // centred or vertically centred according to the edit text's alignCenter
                        // flag.
                        SearchEditText editText = ((SearchEditText.KeyboardCallback) listener).editText;
                        editText.setCursorVisible(true);
                        editText.hintVisible = false;
                        editText.setHint("");
                        if (editText.alignCenter) {
                            editText.setGravity(Gravity.CENTER);
                        } else {
                            editText.setGravity(Gravity.CENTER_VERTICAL);
                        }
                    }
                    // previousHeight is updated even with no listener, so the next change is
                    // measured from this height.
                    previousHeight = height;
                } else if (height - previousHeight > 200) {
                    // 软键盘收起
                    if (listener != null) {
                        SearchEditText editText = ((SearchEditText.KeyboardCallback) listener).editText;
                        editText.setCursorVisible(false);
                        // On hide with empty text, the hint comes back and gravity becomes
                        // vertically centred when the hint text is non-empty. With text present,
                        // the hint stays hidden.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            editText.hintVisible = true;
                            if (!TextUtils.isEmpty(editText.hintText)) {
                                editText.setGravity(Gravity.CENTER_VERTICAL);
                            }
                            editText.setHint(editText.hintText);
                        } else {
                            editText.hintVisible = false;
                            editText.setGravity(Gravity.CENTER_VERTICAL);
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
