/*
 * Wraps another HTTP callback and passes start, success and end through unchanged. Every failure
 * is rewritten into one of four user-facing messages before it is passed on. A null wrapped
 * listener turns every callback into a no-op.
 */
package app.util;

import com.base.https.listener.OnHttpListener;

import okhttp3.Call;

public class ForwardingHttpListener<T> implements OnHttpListener<T> {

    public final OnHttpListener listener;

    public ForwardingHttpListener(OnHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (listener != null) {
            listener.onStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (listener != null) {
            listener.onSucceed(result);
        }
    }

    /**
     * The three known messages are forwarded, and the login-expired one gains a re-login prompt.
     * Any other message, including null, becomes the network-unavailable text, so the original
     * exception is not forwarded as the cause.
     */
    @Override
    public void onFail(Exception e) {
        if (listener != null) {
            String message = e.getMessage();
            if ("登录已失效".equals(message)) {
                listener.onFail(new Exception("登录已失效,请重新登录"));
            }else if ("数据加载异常".equals(message)) {
                listener.onFail(new Exception("数据加载异常"));
            }else if ("服务器连接异常，请稍后再试".equals(message)) {
                listener.onFail(new Exception("服务器连接异常，请稍后再试"));
            } else {
                listener.onFail(new Exception("当前网络不可用,请检查您的网络连接"));
            }
        }
    }

    @Override
    public void onEnd(Call call) {
        if (listener != null) {
            listener.onEnd(call);
        }
    }


}
