package unnamed;

/** A size that does not change with the room a widget is given, in whole pixels. */
public class FixedSize {
    private final long size;

    public FixedSize(final long size) {
        if (size < 0L) {
            throw new IllegalArgumentException("Negative size " + size);
        }
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof FixedSize && ((FixedSize) o).size == size;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(size);
    }

    @Override
    public String toString() {
        return size + "px";
    }
}
