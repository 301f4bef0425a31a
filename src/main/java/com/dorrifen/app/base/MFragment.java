/*
 * A base fragment that binds views with ButterKnife and subscribes to EventBus for as long as its
 * view exists. It passes HTTP start and end callbacks to its attached MActivity's request counter,
 * so fragment requests drive the same loading dialog as the activity's own. Failed requests are
 * shown as a toast.
 */
package com.dorrifen.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.BaseFragment;
import com.base.https.listener.OnHttpListener;
import com.base.toast.ToastUtils;
import app.dialog.LoadingDialogTask;
import app.model.Container;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MFragment<A extends MActivity> extends BaseFragment<A> implements OnHttpListener<Object> {

    public Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here because getView only returns the view once onCreateView has
        // finished.
        unbinder = ButterKnife.bind(this, getView());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop as soon as the view is
        // destroyed and start again if a new view is created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSucceed(Object o) {

    }

    @Override
    public void onStart(Call call) {
        // With no attached activity the callback is dropped, and onEnd skips the decrement as
        // well, so the count stays balanced.
        A activity = getAttachActivity();
        if (activity != null) {
            activity.requestCount++;
            // Same counter and 300 ms delay as MActivity.onStart, so the activity and its
            // fragments share one dialog.
            activity.postDelayed(new LoadingDialogTask(activity), 300);
        }
    }

    @Override
    public void onEnd(Call call) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(Container container) {
    }
}
