/*
 * Wraps an HTTP callback and checks each successful response as JSON before forwarding it. A code
 * of 1001 clears the stored token and access code and blanks the global request headers, but the
 * result is still forwarded. Codes 500, 400 and 404, or a body that fails to parse, are turned
 * into failures instead of successes. Failures reach the wrapped listener through the same
 * four-message mapping that ForwardingHttpListener uses.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.base.https.EasyConfig;
import com.base.https.listener.OnHttpListener;
import com.dorrifen.app.util.PrefsHelper;

import java.util.HashMap;

import okhttp3.Call;

public class LoginAwareHttpListener<T> implements OnHttpListener<T> {

    public final OnHttpListener listener;

    public LoginAwareHttpListener(OnHttpListener listener) {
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
        try {
            // result.toString() must be a JSON object. getIntValue yields 0 when code is absent,
            // so such bodies pass through as successes. A null result throws here and is reported
            // as a data-loading failure.
            int code = JSON.parseObject(result.toString()).getIntValue("code");
            if (1001 == code) {
                // 1001：清除登录状态
                clearLoginState();
            } else if (500 == code||400 == code||404 == code) {
                // Returning here skips the success forward, so the listener sees only the failure.
                onFail(new Exception("服务器连接异常，请稍后再试"));
                return;
            }
        } catch (Exception e) {
            // Parse errors are routed through this class's own onFail, which maps the message to
            // the data-loading text.
            onFail(new Exception("数据加载异常"));
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        // Unknown messages, including null, become the network-unavailable text, and the original
        // exception is dropped.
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

    //清除用户登录状态
    public final void clearLoginState() {

        // Empties the saved token and access code in preferences. It then passes blank AccessToken
        // and AccessCode values to EasyConfig's setHeaders.
        PrefsHelper.getInstance().getPrefs().putString("userToken", "");
        PrefsHelper.getInstance().getPrefs().putString("AccessCode", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("AccessToken", "");
        map.put("AccessCode", "");
        EasyConfig.getInstance().setHeaders(map);

    }

}
