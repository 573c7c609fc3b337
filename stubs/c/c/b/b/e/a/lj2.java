// Stand-in for the ads SDK (not served): makes the request that the rewarded ad's remote side takes.
package c.c.b.b.e.a;

import android.content.Context;

public final class lj2 {
    public static mm2 a(Context context, mm2 data) {
        return data;
    }
}
