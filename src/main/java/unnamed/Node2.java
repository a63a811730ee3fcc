package unnamed;

/** A node of a graph that a {@link NodeVisitor} walks; it belongs to an owner (the timeline it is part of). */
public abstract class Node2 {
    private final Object owner;

    protected Node2(Object owner) {
        this.owner = owner;
    }

    /** The owner of the node, or null. */
    public Object getOwner() {
        return owner;
    }
}
