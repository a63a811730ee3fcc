package unnamed;

/**
 * A controller's connection to a document: whether it is on, and the identifier the user gave the controller.
 */
public class DocumentConnection {

    public DocumentConnection(final String key, final int index) {
        this.key = key;
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    public boolean isActive() {
        return active;
    }

    public void setState(final boolean active) {
        this.active = active;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    /** The settings the controller keeps in the document. */
    public ControlSurfaceState getState() {
        return state;
    }

    private final ControlSurfaceState state = new ControlSurfaceState();
    private final String key;
    private final int index;
    private volatile boolean active;
    private volatile String identifier = "";
}
