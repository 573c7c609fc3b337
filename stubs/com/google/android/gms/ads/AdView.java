// Stand-in for the ads SDK's banner view (no ads SDK is served): a plain bar with the word "Ad"
// that "loads" on the main looper and reports it to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable load = this::loaded;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** Loads a banner for the request, after this call returns. */
    public void b(c.c.b.b.a.e_2 request) {
        handler.post(load);
    }

    /** Destroys the banner and stops a pending load. */
    public void a() {
        handler.removeCallbacks(load);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    private void loaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
