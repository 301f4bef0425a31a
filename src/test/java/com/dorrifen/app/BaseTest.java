/*
 * Robolectric tests for shared app plumbing. Opening an activity should register it in the
 * activity stack, install default refresh headers and footers, and let HTTP requests and image
 * loads reach the shared test server. Further tests cover how the login-aware and forwarding
 * listeners turn results and exceptions into messages, how the request error handler maps each
 * exception type, and how the loading dialog counts pending loads. Recorder collects, as strings,
 * what each listener passes on, and idle advances the paused main looper by a given time.
 */
package com.dorrifen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.base.BaseDialog;
import com.base.https.EasyConfig;
import com.base.https.EasyHttp;
import com.base.https.exception.CancelException;
import com.base.https.exception.DataException;
import com.base.https.exception.HttpException;
import com.base.https.exception.NetworkException;
import com.base.https.exception.ServerException;
import com.base.https.exception.TimeoutException;
import com.base.https.listener.OnHttpListener;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.MFragment;
import com.dorrifen.app.ui.activity.AboutUsActivity;
import com.dorrifen.app.util.ActivityStackManager;
import com.dorrifen.app.util.ImageLoader;
import com.dorrifen.app.util.PrefsHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.ForwardingHttpListener;
import app.util.LoginAwareHttpListener;
import app.util.RequestErrorHandler;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/** The app wiring itself at start, the HTTP rules and the loading dialog counter. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    /** Records what reaches a listener, and on which thread. */
    static class Recorder implements OnHttpListener<Object> {
        /**
         * Events are kept in arrival order, and tests compare the whole list, so both order and
         * count matter.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onSucceed(Object result) {
            // Adds "main " only when called on the main looper, so an expected "main ok ..."
            // proves the result was delivered on the main thread.
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "main ok " : "ok ") + result);
        }

        @Override
        public void onFail(Exception e) {
            // Records only the message, so tests check the text a failure carries rather than its
            // exception type.
            events.add("fail " + e.getMessage());
        }
    }

    /** A page on MFragment, added to an activity without a container. */
    public static class Page extends MFragment<MActivity> {
        @Override
        public int getLayoutId() {
            // Any existing layout will do, since the page has no views of its own under test.
            return R.layout.loading_dialog;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    @Before
    public void setUp() {
        // Puts the shared test server back to its starting state before every test, so no settings
        // carry over.
        TestSupport.server().reset();
    }

    static void idle(long millis) {
        // Runs main-looper work that falls due within the given time, including delayed posts;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartWiresStackTitleBarRefreshHttpAndImages() {
        // setup() drives create, start and resume, so everything done at start has run before the
        // assertions.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertNotNull(activity.rl_update);
        ActivityStackManager stack = ActivityStackManager.getInstance();
        // The stack's current tag must point to this activity, which shows that creating it
        // registered it.
        assertSame(activity, stack.activities.get(stack.currentTag));

        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        activity.getContentView().addView(refresh);
        // The layout is given no header or footer here, so these classes come from defaults set at
        // app start.
        assertTrue(refresh.getRefreshHeader() instanceof ClassicsHeader);
        assertTrue(refresh.getRefreshFooter() instanceof ClassicsFooter);

        Recorder recorder = new Recorder();
        EasyHttp.get(activity).server("http://api.example/").api("common/getSwitchByPgName/com.jhbizhi.app")
                .request(new LoginAwareHttpListener<>(recorder));
        // Polls until the listener has recorded something.
        TestSupport.waitUntil(() -> !recorder.events.isEmpty());
        // The body must be delivered on the main thread and contain a "status" of "0"; the
        // assertion message shows the actual event if it fails.
        assertTrue(recorder.events.get(0), recorder.events.get(0).matches("main ok \\{.*\"status\":\"0\".*"));

        ImageView image = new ImageView(activity);
        activity.getContentView().addView(image, 40, 40);
        // Lets queued main-thread work run before the image load starts.
        idle(100);
        ImageLoader.getInstance().loadImage(image, "http://wallpaper.example/img/w1.png");
        TestSupport.waitUntil(() -> image.getDrawable() != null);

        // Tapping the title bar's left view must close the screen.
        activity.getTitleBar().leftView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginAwareAndForwardingListenersMapResultsAndMessages() {
        // Seeds a saved token, an access code and a token header, so the code 1001 answer can be
        // seen clearing all three.
        PrefsHelper.getInstance().getPrefs().putString("userToken", "t").putString("AccessCode", "c");
        EasyConfig.getInstance().headers.put("AccessToken", "t");
        Recorder recorder = new Recorder();
        LoginAwareHttpListener<Object> listener = new LoginAwareHttpListener<>(recorder);
        // Code 1001 still reaches the wrapped listener as a success. Before that, the token,
        // access code and header are set to empty strings rather than removed.
        listener.onSucceed("{\"code\":1001}");
        assertEquals("", PrefsHelper.getInstance().getPrefs().getString("userToken", null));
        assertEquals("", PrefsHelper.getInstance().getPrefs().getString("AccessCode", null));
        assertEquals("", EasyConfig.getInstance().headers.get("AccessToken"));
        // Both codes arrive as succeeded bodies, yet they reach the recorder as failures with the
        // same message.
        for (int code : new int[]{400, 500}) {
            listener.onSucceed("{\"code\":" + code + "}");
        }
        // A body that is not JSON becomes a failure with a different message.
        listener.onSucceed("<html>");
        listener.onFail(new Exception("登录已失效"));
        // The timeout's own message is replaced by the network message.
        listener.onFail(new TimeoutException("timeout", null));
        // A path the stand-in server does not know answers 404 through the whole chain.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // This request ends with the same message as codes 400 and 500.
        EasyHttp.get(activity).server("http://api.example/").api("common/nothing").request(listener);
        // Waits for seven events: one for each direct call above, plus one for the request.
        TestSupport.waitUntil(() -> recorder.events.size() == 7);
        assertEquals(List.of("main ok {\"code\":1001}", "fail 服务器连接异常，请稍后再试", "fail 服务器连接异常，请稍后再试",
                "fail 数据加载异常", "fail 登录已失效,请重新登录", "fail 当前网络不可用,请检查您的网络连接",
                "fail 服务器连接异常，请稍后再试"), recorder.events);

        Recorder forwarded = new Recorder();
        ForwardingHttpListener<Object> forwarding = new ForwardingHttpListener<>(forwarded);
        // The forwarding listener behaves differently. Code 500 passes as a success, the data
        // message keeps its text, and any other failure message becomes the network message.
        forwarding.onSucceed("{\"code\":500}");
        forwarding.onFail(new Exception("数据加载异常"));
        forwarding.onFail(new Exception("other"));
        assertEquals(List.of("main ok {\"code\":500}", "fail 数据加载异常", "fail 当前网络不可用,请检查您的网络连接"),
                forwarded.events);
    }

    @Test
    public void requestErrorHandlerTellsEachFailure() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        RequestErrorHandler handler = (RequestErrorHandler) EasyConfig.getInstance().handler;
        // A socket timeout becomes a TimeoutException carrying the out-of-time string.
        Exception timeout = handler.requestFail(null, new SocketTimeoutException());
        assertTrue(timeout instanceof TimeoutException);
        assertEquals(app.getString(R.string.http_server_out_time), timeout.getMessage());
        // While a network is present, an unknown host is blamed on the server. Once the network is
        // cut below, the same exception becomes a NetworkException.
        assertTrue(handler.requestFail(null, new UnknownHostException()) instanceof ServerException);
        // Any other IOException counts as a cancellation.
        assertTrue(handler.requestFail(null, new IOException()) instanceof CancelException);
        // Exceptions outside these cases are wrapped in a plain HttpException that keeps the
        // original message.
        Exception other = handler.requestFail(null, new IllegalStateException("boom"));
        assertEquals(HttpException.class, other.getClass());
        assertEquals("boom", other.getMessage());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Exception offline = handler.requestFail(null, new UnknownHostException());
        assertTrue(offline instanceof NetworkException);
        assertEquals(app.getString(R.string.http_network_error), offline.getMessage());

        // Every read from this body throws, so reading the response fails even though the status
        // line says 200 OK.
        Source broken = new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("connection reset");
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        };
        BufferedSource source = Okio.buffer(broken);
        Response response = new Response.Builder().request(new Request.Builder().url("http://server.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(source, MediaType.get("application/json"), -1)).build();
        // The read failure surfaces as a DataException with the explain-error text, not as the
        // IOException.
        DataException data = assertThrows(DataException.class, () -> handler.requestSucceed(null, response, String.class));
        assertEquals(app.getString(R.string.http_data_explain_error), data.getMessage());
    }

    @Test
    public void loadingDialogCountsPendingLoadsOfActivityAndFragments() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // A load that ends before the dialog's delay has passed never shows the dialog.
        activity.onStart(null);
        activity.onEnd(null);
        idle(300);
        assertFalse(activity.isLoadingDialogShowing());

        activity.onStart(null);
        Page page = new Page();
        // The page is not attached yet, so its start is not counted and the count stays at 1.
        page.onStart(null);
        assertEquals(1, activity.requestCount);
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // Once attached, the page's start adds to the activity's count.
        page.onStart(null);
        assertEquals(2, activity.requestCount);
        idle(300);
        assertTrue(activity.isLoadingDialogShowing());
        page.onEnd(null);
        // One load is still pending, so the dialog stays up.
        assertTrue(activity.isLoadingDialogShowing());
        activity.onEnd(null);
        // Bringing the count back to 0 hides the dialog at once, without idling.
        assertFalse(activity.isLoadingDialogShowing());
        activity.hideLoadingDialog();
        // Calling hideLoadingDialog with nothing pending leaves the count at 0 rather than taking
        // it below zero.
        assertEquals(0, activity.requestCount);

        activity.onFail(new Exception("出错了"));
        // Runs the posted toast before reading it.
        idle(0);
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());

        // finished with two loads pending: the dialog goes with the activity
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        controller.get().onStart(null);
        controller.get().onStart(null);
        idle(300);
        BaseDialog dialog = controller.get().loadingDialog;
        assertTrue(dialog.isShowing());
        // The activity finishes with two loads still counted, and destroying it must dismiss the
        // dialog regardless.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
