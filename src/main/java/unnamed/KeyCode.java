package unnamed;

/** A key of the keyboard, by the code the native layer gives it, with the character it types where there is one. */
public final class KeyCode {

    private final int code;
    private final String name;

    KeyCode(final int code, final String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof KeyCode && ((KeyCode) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "KeyCode[" + name + "]";
    }
}
