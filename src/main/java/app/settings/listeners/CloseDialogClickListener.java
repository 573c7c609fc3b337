/*
 * Dismisses the dialog it was given when the attached view is tapped; AboutPreferenceListener
 * attaches it to the About dialog's close button.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
