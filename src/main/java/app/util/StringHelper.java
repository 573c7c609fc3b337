/*
 * Mostly static helpers that join strings by + or StringBuilder appends, a few passing the result
 * to Log.d or to a b_2 consumer. Helpers taking a capacity use it only to size the builder, so the
 * text is the same for any capacity. Helpers taking an existing builder append to it and return
 * its whole content, so the caller's builder is changed too. Two helpers serve binder calls rather
 * than text.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.d.h.e.b_2;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Integer arithmetic with multiplication first, then truncating division: (7, 3, 2, 1) gives
     * 21 / 2 + 1 = 11. A c of 0 throws ArithmeticException, and a large a * b can overflow before
     * dividing.
     */
    public static int scaleAndOffset(int a, int b, int c, int d) {
        return (a * b) / c + d;
    }

    public static int offsetLength(String a, int b) {
        // String.valueOf turns a null a into "null", so offsetLength(null, 2) returns 6 instead of
        // throwing.
        return String.valueOf(a).length() + b;
    }

    public static String concatWithFragment(String a, Fragment frag, String c) {
        // The fragment goes in through its toString, and a null fragment appears as the text null.
        return a + frag + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendBoth(StringBuilder sb, String a, String b) {
        sb.append(a).append(b);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription()).append(str);
        return sb.toString();
    }

    public static StringBuilder newBuilder4(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * The joined string is built here and passed to the consumer's b in one call.
     */
    public static void deliverConcat(String a, String b, b_2 consumer) {
        consumer.b(a + b);
    }

    public static void logFragment(StringBuilder sb, Fragment frag, String tag) {
        sb.append(frag);
        Log.d(tag, sb.toString());
    }

    /**
     * Calls O1 with the message and cause, then returns a new RemoteException that carries
     * neither, for the caller to throw.
     */
    public static RemoteException remoteError(String msg, Throwable t) {
        c.c.b.b.b.l.a_2.O1(msg, t);
        return new RemoteException();
    }

    /**
     * Reads a strong binder from the parcel, passes it to M0, and recycles the parcel, so the
     * caller must not use the parcel afterwards.
     */
    public static c.c.b.b.c.a_2 readInterface(Parcel extra) {
        c.c.b.b.c.a_2 obj = c.c.b.b.c.a_2.a_3.M0(extra.readStrongBinder());
        extra.recycle();
        return obj;
    }

    public static String buildString(int cap, String a, int v) {
        return new StringBuilder(cap).append(a).append(v).toString();
    }

    public static String buildString5(int cap, String a, int v1, String b, int v2) {
        return new StringBuilder(cap).append(a).append(v1).append(b).append(v2).toString();
    }

    public static String buildString3(int cap, String a, String b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }

    public static String buildString4(int cap, String a, String b, String c) {
        return new StringBuilder(cap).append(a).append(b).append(c).toString();
    }

    /**
     * The RecyclerView appears through its toString, after whatever the builder already holds.
     */
    public static String appendViewText(RecyclerView rv, StringBuilder sb) {
        // The RecyclerView's description is appended to the builder's existing content.
        sb.append(rv);
        return sb.toString();
    }

    public static String concatInt(String a, int v) {
        return a + v;
    }
}
