// Stand-in for the ads SDK (not served): wraps an object as an a_2.
package c.c.b.b.c;

public final class b_2<T> implements a_2 {
    public final T object;

    public b_2(T object) {
        this.object = object;
    }
}
