// Stand-in for the ads SDK (not served): wraps a rewarded ad's load callback.
package c.c.b.b.e.a;

import c.c.b.b.a.a0.RewardedAdLoadCallback;

public final class li {
    public final RewardedAdLoadCallback callback;

    public li(RewardedAdLoadCallback callback) {
        this.callback = callback;
    }
}
