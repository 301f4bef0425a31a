/*
 * Runs the splash countdown on a java.util.Timer. start schedules a CountdownTickTask at a fixed
 * rate from time 0, and each tick updates millisUntilFinish. stop cancels the timer, resets the
 * remaining time and state, and posts the follow-up to the handler. After a natural finish, it
 * opens MainActivity with HomeFragment and finishes the splash activity.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dorrifen.app.ui.activity.MainActivity;
import com.dorrifen.app.ui.activity.SplashActivity;
import com.dorrifen.app.ui.activity.SplashActivity.CountdownListener;
import com.dorrifen.app.ui.fragment.HomeFragment;

import java.util.Timer;

public class SplashCountdownTimer {
    public CountdownState countdownState;
    public Timer countdownTimer;

    //总时长ms
    public long millisInTotal;
    //剩余时间
    public long millisUntilFinish;

    public CountdownCallback listener;
    public Handler handler;
    /**
     * Tick interval in ms for scheduleAtFixedRate. It must be positive, or start throws.
     */
    public long period;

    public SplashCountdownTimer(final long millisInFuture, final long countDownInterval) {
        super();
        this.countdownState = CountdownState.FINISH;
        this.millisInTotal = millisInFuture;
        millisUntilFinish = millisInFuture;
        period = countDownInterval;
        // The no-argument Handler posts to the looper of the thread that builds this timer, so
        // that thread needs a looper.
        handler = new Handler();
    }

    /**
     * 开始计时器
     *
     */
    public void start() {
        // Starts at most one timer, so calling start while already running does nothing.
        if (countdownTimer == null && countdownState != CountdownState.START) {
            countdownTimer = new Timer();
            countdownTimer.scheduleAtFixedRate(new CountdownTickTask(this), 0, period);
            countdownState = CountdownState.START;
        }
    }

    /**
     * 停止计时器并清零计时
     * @param cancelled 主动取消
     */
    public final void stop(final boolean cancelled) {
        // Does nothing when no timer is running, so a repeated stop posts no second navigation.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // purge removes the cancelled task from the timer's queue.
            countdownTimer.purge();
            countdownTimer = null;
            //重置时间
            millisUntilFinish = millisInTotal;
            countdownState = CountdownState.FINISH;

            //自然结束时在主线程跳转到主页
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (!cancelled) {
                            // The listener must be a SplashActivity.CountdownListener, or this
                            // cast throws.
                            SplashActivity activity = ((CountdownListener) listener).activity;
                            int initState = SplashActivity.sInitState;
                            // Navigation is skipped if the splash activity is already finishing.
                            if (!activity.isFinishing()) {
                                Context context = activity.getContext();
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("fragmentClass", HomeFragment.class);
                                // A context that is not an Activity needs NEW_TASK to start an
                                // activity.
                                if (!(context instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                // The splash screen is finished so it does not stay behind the
                                // main screen.
                                activity.finish();
                            }
                        }
                    }
                }
            });
        }
    }

}
