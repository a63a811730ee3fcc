package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * A model object made from a snapshot of a source: the source, when it was last modified at the time of the snapshot,
 * how deep it was read and the bytes it had to hold. Its sub classes name what it stands in as.
 */
public abstract class SnapshotBase extends DeviceContext implements EngineRef {
    private Source source;
    private long lastModified;
    private int depth;
    private byte[] required;
    private boolean initialized;

    protected SnapshotBase() {
    }

    protected void loadFrom(Source source, int depth, byte[] required) {
        this.source = source;
        this.lastModified = source.lastModified();
        this.depth = depth;
        this.required = required == null ? null : required.clone();
    }

    protected void markInitialized() {
        initialized = true;
    }

    public boolean identity() {
        return initialized && source != null && source.lastModified() == lastModified;
    }

    public int getDepth() {
        return depth;
    }

    public byte[] getRequired() {
        return required == null ? null : required.clone();
    }

    public abstract Host host();

    public abstract ModelContext modelContext();

    public abstract Handle handle();

    public abstract SnapshotBase asBase();

    public abstract StateRef stateRef();

    public abstract EngineRef asEngineRef();

    public abstract DeviceContext deviceContext();

    public abstract Environment environment();
}
