/*
 * Holds five static ContentBuffer instances created once when the class initializes, each returned
 * by its own getter. Every caller of a given getter therefore shares the same buffer object, and
 * the final fields are never reassigned.
 */
package app.content;

public abstract class ContentHolder {

    private static final store.ContentBuffer first = new store.ContentBuffer();
    private static final store.ContentBuffer second = new store.ContentBuffer();
    private static final store.ContentBuffer third = new store.ContentBuffer();
    private static final store.ContentBuffer fourth = new store.ContentBuffer();
    private static final store.ContentBuffer fifth = new store.ContentBuffer();

    public final static store.ContentBuffer getFirst() {
        return first;
    }

    public final static store.ContentBuffer getSecond() {
        return second;
    }

    public final static store.ContentBuffer getFifth() {
        return fifth;
    }

    public final static store.ContentBuffer getFourth() {
        return fourth;
    }

    public final static store.ContentBuffer getThird() {
        return third;
    }
}
