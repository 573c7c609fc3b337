package app.main;

import android.content.DialogInterface;

import com.telralin.astronomydictionary.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainActivity.DEFAULT_FLAG;
        // The flag read above is not used; the only effect is closing the dialog.
        dialog.dismiss();
    }
}
