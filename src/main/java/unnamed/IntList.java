/*
 * Appends ints to an array that doubles when full; get checks bounds against size, and contains
 * scans the used slots linearly.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of ints. */
public class IntList {
    private int[] values = new int[8];
    private int size;

    public void add(int value) {
        if (size == values.length) {
            // The array starts at 8 slots, so doubling never yields zero: 8, 16, 32.
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int get(int index) {
        // Checked against size, not array length, so unused slots count as out of range.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index);
        }
        return values[index];
    }

    public int size() {
        return size;
    }

    public boolean contains(int value) {
        for (int i = 0; i < size; ++i) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }
}
