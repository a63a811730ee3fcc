package unnamed;

/**
 * An edit that is shown while the user makes it (e.g. while dragging): activated when it begins, updated as it goes,
 * deactivated to take it back. Its owner is the object the edit works on.
 */
public abstract class EditOperation {
    private final Object owner;

    protected EditOperation(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    /** Makes the edit. */
    public abstract void activate();

    /** Takes the edit back. */
    public abstract void deactivate();
}
