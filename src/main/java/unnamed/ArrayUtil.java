package unnamed;

import java.util.Arrays;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** @return one array with the items of the arrays in order, of the first array's type. */
    @SafeVarargs
    public static <T> T[] concat(final T[]... arrays) {
        int length = 0;
        for (final T[] array : arrays) {
            length += array.length;
        }
        final T[] result = Arrays.copyOf(arrays[0], length);
        int offset = arrays[0].length;
        for (int i = 1; i < arrays.length; ++i) {
            System.arraycopy(arrays[i], 0, result, offset, arrays[i].length);
            offset += arrays[i].length;
        }
        return result;
    }
}
