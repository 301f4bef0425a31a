// Stand-in for the unknown framework started by AppApplication: its dp-to-px helper.
package g.h.a.a;

import android.content.Context;

public final class a {

    public static int a(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
