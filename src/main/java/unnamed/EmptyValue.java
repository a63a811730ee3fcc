package unnamed;

/** The text a value shows while there is nothing to show. */
public final class EmptyValue {
    public static final String EMPTY = "";

    private EmptyValue() {
    }
}
