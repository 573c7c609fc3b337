package ratedialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.StringHelper;

import java.util.Objects;

/**
 * Opens the store listing for this package, then opts out of future rate prompts.
 */
public final class MarketClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public MarketClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = StringHelper.concat(
                "market://details?id=",
                context.getPackageName()
        );
        // Throws if RateStore.config has not been set yet.
        Objects.requireNonNull(RateStore.config);
        // no custom market URL is configured
        if (!TextUtils.isEmpty(null)) {
            Objects.requireNonNull(RateStore.config);
            url = null;
        }
        // Devices without a handler for market: links fall back to the web store page.
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
            ));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())
            ));
        }
        // Opt-out is recorded on every tap, whether or not a store activity opened.
        RateStore.setOptOut(context, true);
    }
}
