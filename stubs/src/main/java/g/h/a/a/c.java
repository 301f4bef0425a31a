// Stand-in for the unknown framework started by AppApplication: keeps the application and its
// configuration and reports the start to the callback.
package g.h.a.a;

import android.app.Application;

public final class c {

    public static Application application;
    public static b config;

    public static void a(Application app, b configuration, Callback callback) {
        application = app;
        config = configuration;
        callback.onInit(app, configuration);
    }

    public interface Callback {
        void onInit(Application application, b config);
    }
}
