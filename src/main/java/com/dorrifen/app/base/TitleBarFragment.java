/*
 * A fragment base that adds a title bar and ImmersionBar on top of MFragment. onViewCreated fits
 * the bar to the status bar, sends its clicks to this fragment's TitleBarAction handlers and
 * initializes ImmersionBar. onResume initializes ImmersionBar again each time the fragment comes
 * back. ImmersionBar is built on first use from the attached activity's status-bar font choice, so
 * the activity must be attached by then.
 */
package com.dorrifen.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.R;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrifen.app.action.TitleBarAction;
import com.dorrifen.app.widget.titlbar.TitleBar;

public abstract class TitleBarFragment<A extends MActivity> extends MFragment<A> implements TitleBarAction {

    public ImmersionBar immersionBar;
    public TitleBar titleBar;
    public Unbinder unbinder2;

    @NonNull
    public ImmersionBar getImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(getAttachActivity().isStatusBarDarkFont())
                    .navigationBarColor(R.color.black)
                    .autoDarkModeEnable(true, 0.2f);
        }
        return immersionBar;
    }

    @Nullable
    public TitleBar getTitleBar() {
        // The cached bar is reused only while isLoading() returns true; otherwise the view is
        // searched again.
        if (titleBar == null || !isLoading()) {
            titleBar = obtainTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup parent) {
        return TitleBarAction.super.obtainTitleBar(parent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getTitleBar() != null) {
            // ImmersionBar fits the bar below the status bar before its click listeners are set.
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
        if (getTitleBar() != null) {
            TitleBar bar = getTitleBar();
            bar.listener = this;
            bar.titleView.setOnClickListener(bar);
            bar.leftView.setOnClickListener(bar);
            bar.rightView.setOnClickListener(bar);
        }
        getImmersionBar().init();

        // A second binding on the same view, released through unbinder2 in onDestroy.
        unbinder2 = ButterKnife.bind(this, getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Initialized again on each resume so the status bar style is applied when the fragment
        // comes back into view.
        getImmersionBar().init();
    }

    @Override
    public void onDestroy() {
        if (unbinder2 != null) {
            // Released before super.onDestroy, which releases the first binding in MFragment.
            unbinder2.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        // Forwards to the TitleBarAction default handler.
        TitleBarAction.super.onLeftClick(v);
    }

    @Override
    public void onRightClick(View v) {
        TitleBarAction.super.onRightClick(v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarAction.super.onTitleClick(v);
    }
}
