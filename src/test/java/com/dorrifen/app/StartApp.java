/*
 * A single Robolectric test boots the app from its launcher intent or from a named activity. It
 * then runs the main looper and follows each activity of the app's own package that gets started,
 * relaunching it from its intent. After 50 rounds it renders the activity launched last, with any
 * showing dialog drawn over it, into a PNG that can be viewed outside the test. The server from
 * TestSupport is started before anything else so that every network call made during startup
 * reaches it.
 */
package com.dorrifen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way the launcher does (the stand-in server up first), runs the main looper
 * until it settles, and saves what is on screen to target/screen.png.
 * -Dstart.activity=ClassName starts that activity instead, -Dstart.extras=key=value,... adds extras
 * (ints when numeric, strings otherwise; a value in single quotes stays a string).
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starting the server sets its URL property before any activity exists, so the very first
        // request already goes there.
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : "com.dorrifen.app.ui.activity." + name);
        // An unset property splits to one empty string, which has no '=' and is skipped.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            // At most nine digits, so parseInt cannot overflow: page=3 puts the int 3, while
            // id='42' fails the pattern and puts the string 42 with its quotes stripped; no value
            // can contain a comma.
            if (kv[1].matches("-?\\d{1,9}")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1].replaceAll("^'(.*)'$", "$1"));
        }
        ActivityController<? extends Activity> controller = launch(intent);
        // Let the app settle for a few seconds, following each activity it starts.
        for (int i = 0; i < 50; i++) {
            // Each round advances the looper clock by 100 ms, so the 50 rounds cover 5 s of app
            // time, while the 30 ms sleeps let about 1.5 s of real time pass for work on other
            // threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // Starts aimed at other packages, or with no component, are ignored and the current
            // activity stays on screen.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && app.getPackageName().equals(next.getComponent().getPackageName())) {
                // The old activity is paused and stopped but destroyed only if it finished itself.
                controller.pause().stop();
                if (controller.get().isFinishing()) controller.destroy();
                controller = launch(next);
            }
        }
        File file = new File("target/screen.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(controller.get()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + controller.get().getClass().getSimpleName() + ": " + file);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so this needs an explicit intent.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The activity's window, and a showing dialog's window over it where its gravity puts it. */
    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount is scaled to an alpha byte, e.g. 0.6 gives 153, and drawn as black
                // over the whole activity.
                canvas.drawColor(Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
            }
            View window = dialog.getWindow().getDecorView();
            // The dialog is always centred horizontally; vertically TOP pins it to the top, BOTTOM
            // to the bottom and any other gravity centres it, e.g. a 300-pixel window in an
            // 800-pixel bitmap sits 250 pixels down.
            int vertical = attrs.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float free = bitmap.getHeight() - window.getHeight();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f,
                    vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? free : free / 2);
            window.draw(canvas);
        }
        return bitmap;
    }
}
