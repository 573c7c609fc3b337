// Stand-in for the ads SDK (not served): the rewarded ad's remote side. It loads on the main looper
// and, when shown, runs the reward callback through opened, reward earned and closed.
package c.c.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class RewardedAdRemote {
    private boolean loaded;
    private hi rewardCallback;

    public void A5(mm2 request, li loadCallback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            loadCallback.callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() throws RemoteException {
        return loaded;
    }

    public void p2(hi rewardCallback) throws RemoteException {
        this.rewardCallback = rewardCallback;
    }

    public void B3(c.c.b.b.c.a_2 activity) throws RemoteException {
        rewardCallback.callback.onRewardedAdOpened();
        rewardCallback.callback.onUserEarnedReward();
        rewardCallback.callback.onRewardedAdClosed();
    }
}
