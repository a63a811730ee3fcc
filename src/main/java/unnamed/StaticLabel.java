/*
 * Serves a fixed text as a string value target: reads return it, any write throws, and listeners
 * are never kept since nothing can change.
 */
package unnamed;

/** A label whose text never changes. */
public class StaticLabel implements StringValueTarget {
    private final String text;

    public StaticLabel(String text) {
        this.text = text;
    }

    @Override
    public Object getValue() {
        return text;
    }

    @Override
    public void setValue(String value) {
        // Even a write of the same text throws.
        throw new UnsupportedOperationException("A static label cannot be changed");
    }

    @Override
    public void addListener(Listener listener) {
        // never changes
    }

    @Override
    public void removeListener(Listener listener) {
    }

    @Override
    public String toString() {
        return text;
    }
}
