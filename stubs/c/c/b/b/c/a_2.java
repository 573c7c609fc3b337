// Stand-in for the ads SDK (not served): an object handed across to the remote side.
package c.c.b.b.c;

import android.os.IBinder;

public interface a_2 {

    abstract class a_3 {
        /** Wraps a binder, or gives null for none. */
        public static a_2 M0(IBinder binder) {
            return binder == null ? null : new b_2<>(binder);
        }
    }
}
