/*
 * Base for activities. onCreate sets the layout only when getLayoutId() is positive, then calls
 * initView() and initData() in that order, so views exist before data code touches them. A
 * main-looper Handler serves post and postDelayed, and onDestroy clears every pending callback so
 * none runs against a destroyed activity. The extra helpers read the launching intent.
 */
package com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base activity: sets the layout, then runs initView() and initData(); posts to the main thread
 * and reads the launch intent's extras.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    public void initLayout() {
        // A zero or negative id skips setContentView and leaves the window content empty.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public ViewGroup getContentView() {
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void setOnClickListener(View... views) {
        // Each view gets this activity as its listener, so its clicks arrive in onClick, which
        // subclasses override; the base version ignores them.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    public int getInt(String name) {
        // A missing extra yields 0, which cannot be told apart from a stored 0.
        return getIntent().getIntExtra(name, 0);
    }

    public Serializable getSerializable(String name) {
        return getIntent().getSerializableExtra(name);
    }

    public ArrayList<String> getStringArrayList(String name) {
        return getIntent().getStringArrayListExtra(name);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
