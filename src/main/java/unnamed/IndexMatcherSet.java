/*
 * Keeps distinct ints ascending in the front size slots of an array, so add, remove and contains
 * each binary-search only those slots, and add and remove shift the tail by one.
 */
package unnamed;

import java.util.Arrays;

/** An {@link IndexMatcher} over a small sorted array, for few indices. */
public class IndexMatcherSet implements IndexMatcher {

    private int[] indices;
    private int size;

    public IndexMatcherSet(final int capacity) {
        // At least one slot, so doubling a full array always grows it even when capacity was 0.
        indices = new int[Math.max(1, capacity)];
    }

    @Override
    public void add(final int index) {
        final int pos = Arrays.binarySearch(indices, 0, size, index);
        if (pos >= 0) {
            return;
        }
        // A missing value's binary search returns -(insertion point) - 1: with [2, 5] and 3, pos
        // is -2, so insert is 1.
        final int insert = -pos - 1;
        if (size == indices.length) {
            indices = Arrays.copyOf(indices, size * 2);
        }
        System.arraycopy(indices, insert, indices, insert + 1, size - insert);
        indices[insert] = index;
        size++;
    }

    @Override
    public void remove(final int index) {
        final int pos = Arrays.binarySearch(indices, 0, size, index);
        if (pos >= 0) {
            System.arraycopy(indices, pos + 1, indices, pos, size - pos - 1);
            size--;
        }
    }

    @Override
    public boolean contains(final int index) {
        return Arrays.binarySearch(indices, 0, size, index) >= 0;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    public int size() {
        return size;
    }
}
