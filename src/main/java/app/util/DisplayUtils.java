/*
 * Converts density-independent sizes to pixels using the default display's real metrics, and logs
 * those metrics each time they are looked up.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class DisplayUtils {

	/**
	 * dp转换像素
	 */
	public static int dpToPx(Context context, float dpValue) {
		// Callers need a context that provides a window service, because getDisplayMetrics returns
		// null without one and this line reads density from the result.
		final float scale = getDisplayMetrics(context).density;
		// Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
		// 2.75 gives 27.5, plus 0.5 is 28.0, so 28 px.
		return (int)(dpValue * scale + 0.5f);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		if (windowManager != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			// Display.class 下getMetrics 方法参数为 DisplayMetrics，获得的是 DisplayMetrics 的值不是实际值
			// Display.class 下getRealMetrics 方法参数为 DisplayMetrics，获得的是 DisplayMetrics 的值是实际值
			windowManager.getDefaultDisplay().getRealMetrics(metrics);
			// The real size and density values are written to the debug log under the "display"
			// tag before the filled metrics are returned.
			int widthPixels = metrics.widthPixels;
			int heightPixels = metrics.heightPixels;
			int densityDpi = metrics.densityDpi;
			float density = metrics.density;
			float scaledDensity = metrics.scaledDensity;
			Log.d("display", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels
					+ ",densityDpi = " + densityDpi + ",density = " + density + ",scaledDensity = " + scaledDensity);
			return metrics;
		}
		// The result is null only when the context yields no window manager.
		return null;
	}
}
