/*
 * Drives the banner and rewarded-ad flows through real screens. The "Ad Prefs" file's ExpiryDate
 * decides whether each banner is hidden. Accepting the remove-ads offer sets that date about one
 * day ahead and hides the main banner. Declining the offer leaves the date unset and the banner
 * visible.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telralin.astronomydictionary.activities.BookmarkActivity;
import com.telralin.astronomydictionary.activities.DetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdsTest extends AppTestBase {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private SharedPreferences adPrefs() {
        return app.getSharedPreferences("Ad Prefs", 0);
    }

    /** Each screen with a banner, and the banner's id and the content it keeps clear of. */
    private List<Object[]> screens() {
        // The detail screen reads these three extras, so it needs them in order to start.
        Intent word = new Intent().putExtra("ID", "1").putExtra("WORD", "Aphelion").putExtra("DEFINITION", "d");
        // Each call starts new screens, so each round reads the ExpiryDate that is stored at that
        // moment.
        return Arrays.asList(
                new Object[]{start(MainActivity.class), R.id.adView, R.id.recyclerview},
                new Object[]{start(BookmarkActivity.class), R.id.adViewBookmark, R.id.recyclerviewBookmark},
                new Object[]{start(DetailActivity.class, word).get(), R.id.adViewDetail, R.id.scrollView});
    }

    @Test
    public void watchingTheRewardedAdRemovesBannersForADay() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work for 10 ms, so the reward and the dialog's dismissal take effect.
        idle(10);

        // The time left, measured after the reward wrote now plus one day.
        long expiry = adPrefs().getLong("ExpiryDate", 0) - System.currentTimeMillis();
        // The window (DAY - 1000, DAY] allows up to a second between the write and this read. For
        // example, a 3 ms gap leaves 86,399,997, which passes.
        assertTrue(expiry > DAY - 1000 && expiry <= DAY);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertFalse(offer.isShowing());
    }

    @Test
    public void sayingNoToTheOfferKeepsTheBanners() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        // Declining must not write the key at all, not even a past time.
        assertFalse(adPrefs().contains("ExpiryDate"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void bannersShowOnEveryScreenUnlessTheAdFreeDayLasts() {
        for (Object[] screen : screens()) {
            Activity activity = (Activity) screen[0];
            assertEquals(View.VISIBLE, activity.findViewById((int) screen[1]).getVisibility());
            // A loaded banner pads the content's bottom, so a positive padding shows that the
            // listener ran.
            assertTrue(activity.findViewById((int) screen[2]).getPaddingBottom() > 0);
        }
        // commit() writes synchronously, so the screens started next already see the new date.
        adPrefs().edit().putLong("ExpiryDate", System.currentTimeMillis() + DAY).commit();
        for (Object[] screen : screens()) {
            Activity activity = (Activity) screen[0];
            assertEquals(View.GONE, activity.findViewById((int) screen[1]).getVisibility());
            assertEquals(0, activity.findViewById((int) screen[2]).getPaddingBottom());
        }
        // One millisecond in the past is enough: the check needs the date to be strictly after the
        // current time.
        adPrefs().edit().putLong("ExpiryDate", System.currentTimeMillis() - 1).commit();
        for (Object[] screen : screens()) {
            assertEquals(View.VISIBLE, ((Activity) screen[0]).findViewById((int) screen[1]).getVisibility());
        }
    }
}
