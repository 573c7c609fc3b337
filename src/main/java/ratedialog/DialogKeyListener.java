package ratedialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key cancels the rate prompt, so the cancel listener's "later" runs.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
