// Stand-in for the ads SDK (not served): an ad request's data; this stand-in targets nothing.
package c.c.b.b.e.a;

public final class mm2 {
}
