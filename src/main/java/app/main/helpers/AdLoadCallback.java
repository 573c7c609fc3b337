package app.main.helpers;

import android.util.Log;

import c.c.b.b.a.a0.RewardedAdLoadCallback;

/**
 * The rewarded ad's load callback; it only logs the outcome.
 */
public final class AdLoadCallback extends RewardedAdLoadCallback {

    @Override
    public void onRewardedAdLoaded() {
        Log.d("AdLoadCallback", "Rewarded ad loaded");
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        Log.d("AdLoadCallback", "Rewarded ad failed to load: " + errorCode);
    }
}
