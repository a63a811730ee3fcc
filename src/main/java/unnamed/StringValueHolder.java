/*
 * Holds one text, volatile so a value set on one thread is seen by reads on others.
 */
package unnamed;

/** A plain holder of a text. */
public class StringValueHolder {
    private volatile String value;

    public StringValueHolder(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
