package app.main.ads;

import android.view.View;

import c.c.b.b.a.a0.RewardedAdCallback;

import com.telralin.astronomydictionary.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * The rewarded ad's callback: the earned reward makes the next day ad-free and removes the main
 * banner at once.
 */
public final class AdRewardCallback extends RewardedAdCallback {
    public final MainActivity activity;

    public AdRewardCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward() {
        AdHelper.adPrefs.edit()
                .putLong("ExpiryDate", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
                .apply();
        activity.adView.a();
        activity.adView.setVisibility(View.GONE);
    }
}
