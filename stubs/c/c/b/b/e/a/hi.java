// Stand-in for the ads SDK (not served): wraps a rewarded ad's reward callback.
package c.c.b.b.e.a;

import c.c.b.b.a.a0.RewardedAdCallback;

public final class hi {
    public final RewardedAdCallback callback;

    public hi(RewardedAdCallback callback) {
        this.callback = callback;
    }
}
