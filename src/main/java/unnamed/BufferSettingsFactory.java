/*
 * Builds buffer settings after asserting a size above zero; with assertions off, a zero or
 * negative size passes through.
 */
package unnamed;

/** Makes the settings of a buffer. */
public final class BufferSettingsFactory {
    private BufferSettingsFactory() {
    }

    public static BufferSettings create(boolean fromEngine, int size, int format, boolean continuous) {
        assert Assertions.check(size > 0);
        return new BufferSettings(fromEngine, size, format, continuous);
    }
}
