// Stand-in for the ads SDK (not served): told when a rewarded ad has loaded.
package c.c.b.b.a.a0;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
