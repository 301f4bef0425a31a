/*
 * Runs a 60-second countdown on screen, updated once a second, while holding a partial wake lock
 * so the CPU keeps running. initData builds the timer and the lock, onResume takes the lock and
 * starts the count, and onFinish releases the lock.
 */
package com.dorrifen.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;

import butterknife.BindView;

import com.base.https.Logger;
import com.dorrifen.app.R;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.widget.LastLineSpaceTextView;

public class TestActivity extends MActivity {

    @BindView(R.id.tv_time)
    public LastLineSpaceTextView tv_time;
    public CountDownTimer countDownTimer;
    public PowerManager.WakeLock wakeLock;
    public static final int DEFAULT_INT=0;
    @Override
    public int getLayoutId() {
        return R.layout.test_page;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData() {

        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,980 ms left shows 59.
                long remainingSeconds = millisUntilFinished / 1000;
                tv_time.setText(String.valueOf(remainingSeconds));
                Logger.d("当前倒计时："+remainingSeconds);
            }

            @Override
            public void onFinish() {
                // Released only if still held, so a lock that is already free is not released
                // again.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                countDownTimer.cancel();
            }
        };
        // 获取唤醒锁
         wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // wakeLock is built in initData, which must have run first. The isHeld check keeps
        // repeated resumes from stacking acquires on the reference-counted lock, which one release
        // would not undo.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        // Each resume cancels the running count and restarts it from the full 60 s.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}
}
