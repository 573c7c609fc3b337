/*
 * Neutral "later" button of the rating dialog; it calls RateStore.clearPreferences and then
 * storeAskLaterDate, as CancelListener does on cancel.
 */
package ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class LaterClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateStore.clearPreferences(context);
        RateStore.storeAskLaterDate(context);
    }
}
