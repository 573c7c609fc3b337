// Stand-in for the ads SDK (not served): a rewarded ad for an ad unit.
package c.c.b.b.a.a0;

import android.content.Context;

import c.c.b.b.e.a.fi;

public class b_2 {
    public final fi a;

    public b_2(Context context, String adUnitId) {
        a = new fi(context);
    }
}
