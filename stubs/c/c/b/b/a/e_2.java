// Stand-in for the ads SDK (not served): an ad request and its builder.
package c.c.b.b.a;

import c.c.b.b.e.a.mm2;

public class e_2 {
    public final mm2 a = new mm2();

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
