/*
 * Timer tick for SplashCountdownTimer. The first run records a base time. Later runs recompute the
 * remaining milliseconds from the scheduled execution time. Once nothing remains, the countdown is
 * stopped as a natural finish.
 */
package app.splash;

import com.dorrifen.app.ui.activity.SplashActivity.CountdownListener;

import java.util.TimerTask;

/**
 * 定时器任务
 */
public class CountdownTickTask extends TimerTask {

    //开始时间
    public long baseTime = -1L;
    public final SplashCountdownTimer countdown;

    public CountdownTickTask(SplashCountdownTimer countdown){
        super();
        this.countdown = countdown;
    }

    @Override
    public void run() {
        if (baseTime < 0) {
            // The base time is moved back by the time already used. For example, total 3000,
            // remaining 1000 and scheduled time 5000 give baseTime 3000.
            baseTime = scheduledExecutionTime() - (countdown.millisInTotal - countdown.millisUntilFinish);
            countdown.handler.post(new Runnable() {
                @Override
                public void run() {
                    CountdownCallback listener = countdown.listener;
                    if (listener != null) {
                        CountdownCallback countdownListener = (CountdownListener) listener;
                    }
                }
            });
        } else {
            // Scheduled rather than actual time is used, so a late tick does not skew the count.
            // For example, baseTime 3000 with total 3000 and a tick scheduled at 4500 leaves 1500.
            countdown.millisUntilFinish = countdown.millisInTotal - (scheduledExecutionTime() - baseTime);
            countdown.handler.post(new Runnable() {
                @Override
                public void run() {
                    CountdownCallback listener = countdown.listener;
                    if (listener != null) {
                        CountdownCallback countdownListener = (CountdownListener) listener;
                    }
                }
            });
            if (countdown.millisUntilFinish <= 0L) {
                // false marks a natural finish, which makes SplashCountdownTimer open the main
                // screen.
                countdown.stop(false);
            }
        }
    }


}
