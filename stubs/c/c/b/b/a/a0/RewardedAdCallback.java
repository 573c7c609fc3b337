// Stand-in for the ads SDK (not served): told while a rewarded ad shows.
package c.c.b.b.a.a0;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public abstract void onUserEarnedReward();

    public void onRewardedAdClosed() {
    }
}
