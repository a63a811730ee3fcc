package unnamed;

/** Base of the objects made in two steps, created then marked initialized; {@link #onReady()} runs when they are set up. */
public abstract class ReadyBase {
    private boolean initialized;

    protected ReadyBase() {
    }

    protected void onReady() {
    }

    protected final void markInitialized() {
        initialized = true;
    }

    /** True once the object is initialized; checked after creation. */
    public boolean identity() {
        return initialized;
    }
}
