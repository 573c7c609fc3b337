/*
 * Negative button of the rating dialog; it makes the same RateStore.setOptOut(context, true) call
 * that the market button makes after opening the store.
 */
package ratedialog;

import android.content.Context;
import android.content.DialogInterface;

public final class OptOutClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public OptOutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateStore.setOptOut(context, true);
    }
}
