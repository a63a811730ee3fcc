/*
 * Builds ports through a factory that initializes, completes, and then asserts the resulting state
 * is valid.
 */
package unnamed;

public class SimplePort extends BasePort implements Port {
    /**
     * Callers should use this factory, because the constructor alone leaves the port unset and not
     * yet completed.
     */
    public static SimplePort create(final String name, final int width, final int height, final ValueKind kind, final boolean checkTarget, final boolean isGlobal, final int latency) {
        final SimplePort result = new SimplePort();
        result.init(name, width, height, kind, checkTarget, isGlobal, latency);
        result.complete();
        assert Validity.isValid(result.getState());
        return result;
    }

    protected SimplePort() {
    }

    /**
     * Being final, subclasses cannot change how the fields reach setup.
     */
    protected final void init(final String name, final int width, final int height, final ValueKind kind, final boolean checkTarget, final boolean isGlobal, final int latency) {
        this.setup(name, width, height, kind, checkTarget, isGlobal, latency);
    }

}
