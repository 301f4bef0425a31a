package app.splash;

/**
 * 回调接口
 */
public interface CountdownCallback {
}
