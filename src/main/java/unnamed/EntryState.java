package unnamed;

import java.io.IOException;

/**
 * The state values of the entry a {@link FileTreeReader} stands at. {@link #reset()} reads them at the reader's
 * position: an int count and that many ints, of which the first {@code layout} are kept.
 */
public final class EntryState {
    private final FileTreeReader reader;
    private final int layout;
    private int[] values;
    private int count;

    EntryState(final FileTreeReader reader, final int capacity, final int layout) {
        this.reader = reader;
        this.layout = layout;
        this.values = new int[Math.min(capacity, layout)];
    }

    void reset() throws IOException, IndexFormatException {
        final int n = reader.reader.readInt();
        if (n < 0 || n > 1024) {
            throw new IndexFormatException("Invalid length for int list " + n);
        }
        count = Math.min(n, layout);
        if (values.length < count) {
            values = new int[count];
        }
        for (int i = 0; i < n; i++) {
            final int value = reader.reader.readInt();
            if (i < count) {
                values[i] = value;
            }
        }
    }

    public int size() {
        return count;
    }

    public int get(final int index) {
        if (index >= count) {
            throw new IndexOutOfBoundsException(index);
        }
        return values[index];
    }
}
