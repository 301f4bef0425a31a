/*
 * A base activity that wires up a title bar and ImmersionBar at layout time. It receives HTTP
 * callbacks and EventBus events, and plays a fade transition when activities are launched or
 * finished. The loading-dialog state is shared with MFragment through the public requestCount and
 * loadingDialog fields. Each request start or showLoadingDialog adds one to the counter and posts
 * a dialog task after 300 ms; each hideLoadingDialog takes one away and dismisses the dialog only
 * at zero.
 */
package com.dorrifen.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.base.BaseActivity;
import com.base.BaseDialog;
import com.base.R;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrifen.app.action.ActivityAction;
import com.dorrifen.app.action.TitleBarAction;
import com.dorrifen.app.widget.titlbar.TitleBar;
import app.dialog.CancelableDialogTask;
import app.dialog.LoadingDialogTask;
import app.model.Container;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MActivity extends BaseActivity implements TitleBarAction, OnHttpListener<Object>, ActivityAction {

    public TitleBar titleBar;
    public ImmersionBar immersionBar;
    public BaseDialog loadingDialog;
    /**
     * Number of requests still in progress; the dialog is kept up until this returns to zero.
     */
    public int requestCount;

    @Override
    public void initView() {
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The title bar sends its own clicks to this activity through listener, which reaches
        // onLeftClick, onRightClick and onTitleClick.
        if (getTitleBar() != null) {
            TitleBar bar = getTitleBar();
            bar.listener = this;
            bar.titleView.setOnClickListener(bar);
            bar.leftView.setOnClickListener(bar);
            bar.rightView.setOnClickListener(bar);
        }
        // A subclass may set immersionBar before this runs to replace the default from
        // createImmersionBar.
        if (immersionBar == null) {
            immersionBar = createImmersionBar();
        }
        immersionBar.init();
        if (getTitleBar() != null) {
            // Lets ImmersionBar fit the title bar to the transparent status bar set in
            // createImmersionBar.
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    @NonNull
    public ImmersionBar createImmersionBar() {
        return ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.black)
                .autoDarkModeEnable(true, 0.2f);
    }

    @Nullable
    public TitleBar getTitleBar() {
        // The result is cached once found; if the layout has no title bar, the lookup runs again
        // on every call.
        if (titleBar == null) {
            titleBar = obtainTitleBar(getContentView());
        }
        return titleBar;
    }

    @Override
    public boolean isActionEnabled() {
        // Returns false from the TitleBarAction contract for this activity.
        return false;
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup parent) {
        return TitleBarAction.super.obtainTitleBar(parent);
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onLeftClick(View v) {
        // The left title-bar button acts as the system back action.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onStart(Call call) {
        ++requestCount;
        // The 300 ms delay gives fast requests a chance to finish before the dialog task runs.
        postDelayed(new LoadingDialogTask(this), 300);
    }

    @Override
    public void onSucceed(Object o) {

    }

    @Override
    public void onEnd(Call call) {
        // Balances the increment in onStart, one for each request.
        hideLoadingDialog();
    }

    /***
     ***************************************************
     *
     *                  生命周期监听
     *
     ***************************************************
     ***/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check stops a second registration if onCreate runs on an instance that is
            // already registered.
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        // Dismissed here whatever the counter and the finishing state, so the dialog's window does
        // not outlive the activity.
        if (isLoadingDialogShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared so that a later hideLoadingDialog finds no dialog to dismiss.
        loadingDialog = null;
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /***
     ***************************************************
     *
     *                  跳转动效
     *
     ***************************************************
     ***/

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // startActivity also goes through this overload, so launches get the same fade.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /***
     ***************************************************
     *
     *                  网络请求
     *
     ***************************************************
     ***/

    @Override
    public void onFail(Exception e) {
        // Shows the exception's message as a toast for any failed request.
        ToastUtils.show(e.getMessage());
    }

    /**
     * Delivered on the main thread whatever thread posted the Container event; subclasses can
     * override to act on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(Container container) {
        Logger.d("MainThread: " + Thread.currentThread().getName());
    }

    /***
     ***************************************************
     *
     *                  加载对话框
     *
     ***************************************************
     ***/

    public void showLoadingDialog(boolean outside) {
        // Counts as a request, so a later hideLoadingDialog is needed to balance it.
        ++requestCount;
        postDelayed(new CancelableDialogTask(this, outside), 300);
    }

    public void hideLoadingDialog() {
        // The counter never goes below zero, even if hide is called more times than show.
        if (requestCount > 0) {
            --requestCount;
        }
        // With two requests running the count is 2: the first end leaves 1 and the dialog stays,
        // the second reaches 0 and dismisses it, unless the activity is already finishing.
        if (requestCount == 0 && loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Goes through the CharSequence overload so the title bar text is updated as well.
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().titleView.setText(title);
        }
    }
}
