// Stand-in for the ads SDK (not served): its warning log.
package c.c.b.b.b.l;

import android.util.Log;

public final class a_2 {
    public static void X1(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void O1(String message, Throwable e) {
        Log.w("Ads", message, e);
    }
}
