/*
 * Shows a web page in a BrowserView with a title bar and a progress bar. launch passes the title
 * and URL as extras, and initData registers the view as a lifecycle observer, attaches a page
 * client and a chrome client, loads the URL and sets the title. The page client toggles the
 * progress bar, shrinks images wider than the page after each load, hides the status layout and on
 * errors posts a NetworkCheckTask; the chrome client feeds load progress into the bar. Back steps
 * through web history before leaving the screen.
 */
package com.dorrifen.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.base.R;
import com.base.https.Logger;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.StatusLayoutHelper;
import com.dorrifen.app.base.StatusLayoutOwner;
import app.listener.NetworkCheckTask;
import com.dorrifen.app.widget.BrowserView;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

public class CommonBrowserActivity extends MActivity implements StatusLayoutOwner {

    @BindView(com.dorrifen.app.R.id.titlebar)
    public TitleBar titleBar;

    @BindView(R.id.wv_browser)
    public BrowserView mBrowserView;

    @BindView(com.dorrifen.app.R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * Read from the "commonTitle" and "commonUrl" extras; an empty title falls back to the app
     * name and an empty URL loads nothing.
     */
    public String title, url;

    /**
     * 启动浏览器
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonBrowserActivity.class);
        intent.putExtra("commonTitle", title);
        intent.putExtra("commonUrl", url);
        if (!(context instanceof Activity)) {
            // 如果当前不是 Activity 上下文，需要设置 FLAG_ACTIVITY_NEW_TASK 标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return com.dorrifen.app.R.layout.common_browser_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {

        title = getIntent().getStringExtra("commonTitle");
        url = getIntent().getStringExtra("commonUrl");

        getIntent().getStringExtra("commonContent");

        // Without a bound browser view, the rest of setup, including the title, is skipped.
        if (mBrowserView == null) {
            return;
        }

        // Lets the BrowserView follow this activity's lifecycle events.
        getLifecycle().addObserver(mBrowserView);

        // 设置客户端对象
        mBrowserView.setBrowserViewClient(new PageClient());
        mBrowserView.setBrowserChromeClient(new ChromeClient(mBrowserView));

        // A null or empty url skips loading and leaves the page blank.
        if (url != null && !TextUtils.isEmpty(url)) {
            mBrowserView.loadUrl(url);
        }

        // TextUtils.isEmpty treats null as empty, so a missing title extra shows app_name.
        titleBar.titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
    }

    /**
     * {@link BrowserView.BrowserViewClient}
     */
    public class PageClient extends BrowserView.BrowserViewClient {
        // The outer activity, as NetworkCheckTask and BrowserReloadClickListener read it.
        public final CommonBrowserActivity activity = CommonBrowserActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at each page start and hidden again in onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);

            // Defines ResizeImages in the page: each image wider than document.body.clientWidth
            // gets that width, so a 1200px image in a 360px-wide body becomes 360px, and narrower
            // images are untouched.
            String str = "javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" + //屏幕宽度
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" + "}";

            // Must run before the next call, which invokes the function defined here.
            view.loadUrl(str);

            // 调用注入的 ResizeImages() 方法，使图片适应页面宽度
            view.loadUrl("javascript:ResizeImages();");

            StatusLayout statusLayout = getStatusLayout();
            // A status view that is still showing is hidden once any page finishes.
            if (statusLayout != null && statusLayout.isShowing()) {
                statusLayout.hide();
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hands the check to post with this client, through which the task reaches the
            // activity.
            post(new NetworkCheckTask(this));
        }
    }

    /**
     * {@link BrowserView.BrowserChromeClient}
     */
    private class ChromeClient extends BrowserView.BrowserChromeClient {

        private ChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress as 0 to 100, which matches the ProgressBar's default
            // maximum of 100.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is only logged; the title bar keeps the title from the launch extra.
            Logger.d(title);
        }
    }

    @Override
    public void onDestroy() {

        if (mBrowserView != null) {
            // Passing true also deletes the disk cache files, not only the memory cache, before
            // super.onDestroy runs.
            mBrowserView.clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击的是返回键，并且可以返回
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBrowserView.canGoBack()) {
            mBrowserView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void showStatusLayout(int resId) {
        // Delegates to the shared StatusLayoutHelper with this activity as owner.
        StatusLayoutHelper.showStatusLayout(this, resId);
    }

    @Override
    public void showEmptyView(int imageId, int textId, View.OnClickListener clickListener) {
        StatusLayoutHelper.showEmptyView(this, imageId, textId, clickListener);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
