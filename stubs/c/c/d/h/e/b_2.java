// Stand-in for a library type (not served): a consumer of a string.
package c.c.d.h.e;

public interface b_2 {
    void b(String text);
}
