package unnamed;

/** A node known by its name. */
public abstract class NamedNode {
    private final String name;

    protected NamedNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
