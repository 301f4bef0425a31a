/*
 * WebView tied to a lifecycle. Once registered as an observer, it resumes and pauses its page on
 * ON_RESUME and ON_PAUSE. On ON_DESTROY it stops loading and destroys itself, so it must not be
 * used after that event. Both constructors end in the two-argument one, which turns JavaScript on.
 * The client setters accept only this file's client subclasses, and BrowserChromeClient keeps the
 * view it serves.
 */
package com.dorrifen.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * WebView that follows the lifecycle it observes: resumed and paused with it, destroyed with it.
 * JavaScript is on, since pages get script injected through javascript: urls.
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_DESTROY:
                // Stopping first ends any load still in flight before destroy releases the view.
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    public static class BrowserViewClient extends WebViewClient {
    }

    public static class BrowserChromeClient extends WebChromeClient {
        public final BrowserView webView;

        public BrowserChromeClient(BrowserView view) {
            webView = view;
        }
    }
}
