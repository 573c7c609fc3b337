package app.dictionary.core.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the content clear of a loaded banner (bottom padding of a banner's 50 dp); a failed banner
 * gives the space back.
 */
public final class BannerAdListener extends AdListener {
    public final View content;
    public final Activity activity;

    public BannerAdListener(View content, Activity activity) {
        this.content = content;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        int bannerHeight = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bannerHeight);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
    }
}
