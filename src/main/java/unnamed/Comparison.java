package unnamed;

import java.util.Objects;

/** How an attribute of a library item is compared with a value. */
public enum Comparison {
    EQUALS;

    public boolean test(Object attribute, Object value) {
        return Objects.equals(attribute, value);
    }
}
