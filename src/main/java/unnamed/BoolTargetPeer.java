package unnamed;

/** The copy of a {@link BoolTarget} that stands for it elsewhere (in the engine, in an undo step). */
public abstract class BoolTargetPeer extends ModelObject implements ModelNode {
    private final String name;

    protected BoolTargetPeer(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
