package unnamed;

/** A container of a document's elements, with a name. */
public class ContainerNode extends ChildContainer {
    private String name;

    public ContainerNode() {
    }

    public String getName() {
        return name;
    }

    @Override
    protected void applyName(final String name) {
        this.name = name;
    }
}
