package unnamed;

/** An {@link IndexMatcher} over an array of a starting capacity: the {@link IndexMatcherSet} under the name the editors use. */
public class ArrayIndexMatcher extends IndexMatcherSet {
    public ArrayIndexMatcher(final int capacity) {
        super(capacity);
    }
}
