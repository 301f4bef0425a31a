/*
 * Sets up global libraries once per process. A static block sets the SmartRefreshLayout default
 * header, footer and initializer when the class loads. onCreate then sets up downloads, screen
 * adaptation, key-value storage, toasts, the title bar style, activity tracking, the HTTP client
 * with saved auth headers, the image loader, a further framework and a network listener. Order in
 * onCreate matters where one step reads another's state: the preferences context is set before the
 * header map reads saved values, and the image loader reuses the client that EasyConfig builds.
 * The class is also a LifecycleOwner backed by its own registry.
 */
package com.dorrifen.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.arialyy.aria.core.Aria;
import com.base.https.EasyConfig;
import com.base.toast.ToastUtils;
import com.base.toast.style.BlackToastStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.dorrifen.app.util.ActivityStackManager;
import com.dorrifen.app.util.PrefsHelper;
import com.dorrifen.app.widget.titlbar.TitleBar;

import java.util.HashMap;

import app.util.RequestErrorHandler;
import app.util.ServerConfig;
import coil.Coil;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.OkHttpClient;

public class AppApplication extends MultiDexApplication implements LifecycleOwner {

    static {
        //设置全局默认配置
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        // The static block runs once, when the class loads, before any instance exists, so every
        // SmartRefreshLayout created later picks up these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(AppRefreshHeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(AppRefreshFooterCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshInitializer(AppRefreshInitializer.INSTANCE);
    }

    /**
     * Assigned in onCreate, so it is null for any code that runs before the application's
     * onCreate.
     */
    public static AppApplication instance;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the registry created with this object, the same one on every call.
        return lifecycleRegistry;
    }

    @Override
    public Resources getResources() {
        // Each call resets the shared Resources configuration to defaults, so settings such as the
        // user's font scale (reset to 1) are overridden wherever resources are read through this
        // application.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 下载
        try {
            // A failure here is only printed, and the rest of startup carries on without the
            // downloader configured.
            Aria.init(this);
            // Allows at most 3 download tasks to run at once.
            Aria.get(instance).getDownloadConfig().setMaxTaskNum(3);
        }catch (Exception e){
            e.printStackTrace();
        }

        // 初始化字体大小不随系统字体大小而变化
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true).setVertical(true)
                .getUnitsManager().setSupportDP(true).setSupportSP(true)
                .setSupportSubunits(Subunits.MM);
        //屏幕适配方式（屏幕尺寸为 large 及以上视为平板）
        if ((instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            //按照高度适配
            AutoSizeConfig.getInstance().setBaseOnWidth(false);
        } else {
            //按照宽度适配
            AutoSizeConfig.getInstance().setBaseOnWidth(true);
        }

        // The store (MMKV, initialized just below) must be ready before the header map below reads
        // saved values.
        PrefsHelper.getInstance().context = this;

        // Must run before anything reads or writes MMKV storage.
        MMKV.initialize(this);
        ToastUtils.init(this, new BlackToastStyle());
        TitleBar.defaultStyle = new TitleBarStyle(this);
        ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
        activityStackManager.application = this;
        // Registered as activity lifecycle callbacks, so the manager is notified of every activity
        // the app creates from now on.
        registerActivityLifecycleCallbacks(activityStackManager);

        HashMap<String, String> headerMap = new HashMap<>();
        // Token and access code are read once, here, and an empty string is used when nothing has
        // been saved.
        headerMap.put("AccessToken", PrefsHelper.getInstance().getPrefs().getString("userToken", ""));
        headerMap.put("AccessCode", PrefsHelper.getInstance().getPrefs().getString("AccessCode", ""));
        // Logging is off and a failed request is retried once; errors are passed to
        // RequestErrorHandler.
        EasyConfig.with(new OkHttpClient())
                .setLogEnabled(false)//log能不能打印
                .setServer(new ServerConfig())
                .setHandler(new RequestErrorHandler(this))
                .setRetryCount(1)//重试次数
                .setHeaders(headerMap)
                .into();
        // Images go through the same client (and its redirect setting) as the HTTP layer.
        Coil.setImageLoader(new coil.ImageLoader.Builder(this).okHttpClient(EasyConfig.getInstance().getClient()).build());

        // 20dp
        int startSideSafeDistance = g.h.a.a.a.a(20, this);
        // 10dp
        int screenEdgeInset = g.h.a.a.a.a(10, this);

        // 初始化框架
        g.h.a.a.c.a(this, new g.h.a.a.b(0.5f, 0, Integer.MIN_VALUE,
                screenEdgeInset, startSideSafeDistance, 1), InitCallback.INSTANCE);

        // 监听网络变化
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager.class);
        // registerDefaultNetworkCallback needs API 24 (N), so on older devices, or when the
        // service is unavailable, no network listener is registered.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(new NetworkStateCallback());
        }

    }
}
