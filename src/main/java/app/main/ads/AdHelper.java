package app.main.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.dictionary.core.utils.BannerAdListener;

import com.google.android.gms.ads.AdView;

/**
 * Shared ad state: the click count, the rewarded ad MainActivity creates and the "Ad Prefs"
 * preferences whose ExpiryDate ends the ad-free day.
 */
public final class AdHelper {
    public static int clickCount;
    public static c.c.b.b.a.a0.b_2 rewardedAd;
    public static SharedPreferences adPrefs;

    public static void initAds(Activity activity) {
        adPrefs = activity.getSharedPreferences("Ad Prefs", Context.MODE_PRIVATE);
    }

    /**
     * While ExpiryDate lies ahead the banner is destroyed and hidden; otherwise a banner is requested
     * and the content keeps clear of it once it loads.
     */
    public static void loadBanner(Activity activity, AdView adView, View content) {
        if (adPrefs.getLong("ExpiryDate", -1) > System.currentTimeMillis()) {
            adView.a();
            adView.setVisibility(View.GONE);
        } else {
            adView.b(new c.c.b.b.a.e_2.a_2().a());
            adView.setAdListener(new BannerAdListener(content, activity));
        }
    }
}
