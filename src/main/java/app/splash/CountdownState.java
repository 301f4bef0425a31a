/*
 * States of the splash countdown. SplashCountdownTimer also uses FINISH as its starting state.
 */
package app.splash;

public enum CountdownState {
    /**
     * 计时器开始计时
     */
    START,
    /**
     * 计时器计时暂停
     */
    PAUSE,
    /**
     * 重置计时器状态
     */
    FINISH
}
