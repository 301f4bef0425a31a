/*
 * Decides how the app starts, then hands over to a countdown or the ad SDK. initData reads the
 * stored privacy consent, and without it a privacy dialog takes over, given whether a fixed
 * cut-off date has passed. With consent, before that date a one-second countdown starts at once;
 * after it, storage permission is ensured and the switch config is fetched. fetchSwitchConfig
 * starts the ad SDK when the server reports status "1" and otherwise falls back to the same
 * countdown, errors included. The countdown is paused in onPause, resumed in onResume and stopped
 * in onDestroy, which also destroys the splash ad.
 */
package com.dorrifen.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.custom.GSplashAdHelper;
import com.base.custom.GroMoreInitHelper;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import app.dialog.DialogConfig;
import app.listener.SplashInitCallback;
import app.listener.SplashPrivacyCallback;
import app.util.LoginAwareHttpListener;
import com.dorrifen.app.util.PrefsHelper;
import app.splash.CountdownCallback;
import app.splash.CountdownState;
import app.splash.SplashCountdownTimer;
import app.util.PermissionDeniedHandler;
import com.wallpaper.app.widget.dialog.PrivacyDialog;
import com.dorrifen.app.AppApplication;
import com.dorrifen.app.base.MActivity;

import com.permission.helper.PermissionRequest;

import common.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 启动页
 */
public class SplashActivity extends MActivity {

    public static final int DEFAULT_INDEX=0;
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    /**
     * Replaced on each startCountDown call; the lifecycle methods act only on the latest timer.
     */
    public SplashCountdownTimer countDownTimer;
    public static int sInitState;

    static {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public int getLayoutId() {
        return com.dorrifen.app.R.layout.splash_page;
    }


    @Override
    public void initData() {
        // False until the consent flag is saved, which sends the start through the privacy dialog.
        boolean isAgreeYpbzPrivacyProtocol = PrefsHelper.getInstance().getPrefs().getBoolean("isAgreeYpbzPrivacyProtocol", false);
        // flag is true once the current time is past the fixed date; the same value is handed to
        // the dialog callback.
        boolean flag = DateUtils.isAfter("2024-8-16 00:00:01");
        if (isAgreeYpbzPrivacyProtocol) {
            if (flag){
                // Both read and write access must be granted to skip the request.
                if (!PermissionRequest.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    requestStoragePermission();
                } else {
                    fetchSwitchConfig();
                }
            }else {
                startCountDown(1000);
            }
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog(getContext());
            // The callback receives this activity and the date flag, and it decides what runs
            // after the dialog.
            privacyDialog.listener = new SplashPrivacyCallback(this, flag);
            privacyDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first; then the base teardown runs and the loading dialog and ad
        // are released.
        if (countDownTimer != null) {
            countDownTimer.stop(true);
        }
        super.onDestroy();
        hideLoadingDialog();
        // 销毁广告
        GSplashAdHelper.getInstance().destroyAd();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Only a running countdown is paused. A missing timer, a missing Timer or any state other
        // than START leaves everything as is.
        if (countDownTimer == null || countDownTimer.countdownTimer == null || countDownTimer.countdownState != CountdownState.START) {
            // 不满足所有要求，直接抛弃本次操作
            return;
        }
        // 取消 Timer
        countDownTimer.countdownTimer.cancel();
        // purge removes the cancelled tasks from the Timer's queue before the field is nulled.
        countDownTimer.countdownTimer.purge();
        countDownTimer.countdownTimer = null;
        // 修改当前的状态为暂停中
        countDownTimer.countdownState = CountdownState.PAUSE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果当前的状态为暂停中，则继续计时
        if (countDownTimer != null && countDownTimer.countdownState == CountdownState.PAUSE) {
            if (countDownTimer.countdownState == CountdownState.PAUSE) {
                // Restarts the same timer object rather than building a new one, so its listener
                // stays attached.
                countDownTimer.start();
            }
        }
    }

    /**
     * 开启倒计时
     * @param countdownMs     单位为毫秒
     */
    @Nullable
    public final void startCountDown(long countdownMs) {
        // The total is countdownMs and the second argument is 1000. Each call builds a new timer
        // and listener and replaces the field.
        countDownTimer = new SplashCountdownTimer(countdownMs, 1000);
        // 倒计时监听
        countDownTimer.listener = new CountdownListener(this);
        countDownTimer.start();
    }

    public final void requestStoragePermission() {
        PermissionRequest request = new PermissionRequest(this);
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}));
        // 添加尚未加入的权限
        if (!permissionList.isEmpty()) {
            // Skips any permission already in the request, so each one is asked for once.
            for (String permission : permissionList) {
                if (request.permissions.contains(permission)) {
                    continue;
                }
                request.permissions.add(permission);
            }
        }
        // An anonymous subclass, so its callbacks can call back into this activity.
        request.request(new PermissionDeniedHandler() {

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                // The base handling runs first in both denial cases.
                super.onDenied(permissions, doNotAskAgain);
                // Without the permission the start still goes on; only downloads need it. Refused
                // for good, it goes on when the user is back from the settings page.
                if (doNotAskAgain) {
                    // 被永久拒绝授权，请手动授予存储权限
                    ToastUtils.show("权限被永久拒绝，请去应用设置里打开才能下载");
                    return;
                }
                fetchSwitchConfig();
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                // Runs when some were granted; while another is still refused, it asks again.
                if (allGranted) {
                    // 授予了权限
                    fetchSwitchConfig();
                    return;
                }
                // 权限被拒绝（不是永久拒绝，再次申请）
                requestStoragePermission();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings page that the refused-for-good dialog opened.
        if (requestCode == 1025) {
            // Any return with this request code continues the start, whatever resultCode is.
            fetchSwitchConfig();
        }
    }

    public final void fetchSwitchConfig() {
        // A GET with no parameters; the reply arrives as a raw object and is parsed as JSON text.
        EasyHttp.get(this).server("http://api.example/").api("common/getSwitchByPgName/com.jhbizhi.app")
                .request(new LoginAwareHttpListener<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(result.toString());
                            JSONObject object = JSON.parseObject(result.toString());
                            // getInteger returns null for a missing code, which throws on unboxing
                            // and lands in the catch below, as a missing data object does.
                            if (object.getInteger("code")==0){
                                JSONObject data = object.getJSONObject("data");
                                String status = data.getString("status");
                                // The status string is stored in DialogConfig.text whatever its
                                // value.
                                DialogConfig.text=status;
                                // Status "1" starts the ad SDK and no countdown is started here;
                                // "0" or any other text starts the 1000 ms countdown.
                                if ("1".equals(status)){
                                    // 初始化 GroMore SDK
                                    GroMoreInitHelper.getInstance().init(AppApplication.instance, "YOUR_GROMORE_APP_ID", getString(R.string.app_name), false);
                                    // SplashInitCallback is set right after init and gets this
                                    // activity to continue the start.
                                    GroMoreInitHelper.getInstance().setCallbackListener(new SplashInitCallback(SplashActivity.this));
                                }else {
                                    startCountDown(1000);
                                }
                            }else {
                                startCountDown(1000);
                            }
                        }catch (Exception e){
                            // A parse failure of any kind falls back to the countdown, so the
                            // splash does not stall on a bad reply.
                            startCountDown(1000);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network or server failure takes the same fallback as a bad reply.
                        startCountDown(1000);
                    }
                }));
    }

    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}

    /**
     * The countdown's listener; the timer reads the splash it belongs to from activity.
     */
    public static class CountdownListener implements CountdownCallback {
        /**
         * Fixed at construction; each timer gets its own listener.
         */
        public final SplashActivity activity;

        public CountdownListener(SplashActivity activity) {
            this.activity = activity;
        }
    }
}
