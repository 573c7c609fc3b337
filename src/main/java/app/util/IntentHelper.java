package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's share and web-page helpers.
 */
public final class IntentHelper {

    /** Shares a text through the system chooser. */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens a web page. */
    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
