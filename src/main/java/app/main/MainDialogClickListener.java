/*
 * On a dialog click, checks whether AdHelper's rewarded ad reports isLoaded and, only then, hands
 * it a callback bound to the activity and the activity wrapped in b_2. RemoteException from any of
 * these calls is logged through X1 and swallowed.
 */
package app.main;

import android.content.DialogInterface;
import android.os.RemoteException;

import app.main.ads.AdHelper;
import app.main.ads.AdRewardCallback;
import c.c.b.b.e.a.fi;
import c.c.b.b.e.a.hi;

import com.telralin.astronomydictionary.MainActivity;

import java.util.Objects;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        fi ad = AdHelper.rewardedAd.a;
        Objects.requireNonNull(ad);
        // Stays false when isLoaded throws, so a failed check is handled like an ad that is not
        // loaded and nothing further runs.
        boolean loaded = false;
        try {
            loaded = ad.a.isLoaded();
        } catch (RemoteException e) {
            c.c.b.b.b.l.a_2.X1("#007 Could not call remote method.", e);
        }
        if (loaded) {
            AdRewardCallback rewardCallback = new AdRewardCallback(activity);
            fi ad2 = AdHelper.rewardedAd.a;
            Objects.requireNonNull(ad2);
            // If p2 throws, B3 is skipped; either failure only ends up in the log.
            try {
                ad2.a.p2(new hi(rewardCallback));
                ad2.a.B3(new c.c.b.b.c.b_2<>(activity));
            } catch (RemoteException e) {
                c.c.b.b.b.l.a_2.X1("#007 Could not call remote method.", e);
            }
        }
    }

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
