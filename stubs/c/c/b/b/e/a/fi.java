// Stand-in for the ads SDK (not served): a rewarded ad's context and remote side.
package c.c.b.b.e.a;

import android.content.Context;

public final class fi {
    public final RewardedAdRemote a = new RewardedAdRemote();
    public final Context b;

    public fi(Context context) {
        b = context;
    }
}
