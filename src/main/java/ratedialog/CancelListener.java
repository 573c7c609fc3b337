/*
 * Handles cancelling the rating dialog, e.g. with the back key, the same way as "later": it calls
 * the same two RateStore methods in the same order as LaterClickListener.
 */
package ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final Context context;

    public CancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RateStore.clearPreferences(context);
        RateStore.storeAskLaterDate(context);
    }
}
