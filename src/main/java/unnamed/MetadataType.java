package unnamed;

/**
 * A type of metadata of the float library module. {@link FloatLibrary} runs each phase over all of them before the
 * next: declare, resolve, complete; a phase out of this order is refused, and one that has run is not run again, as
 * each type exists once in the program.
 */
public abstract class MetadataType extends Host {
    public enum Phase { CREATED, DECLARED, RESOLVED, COMPLETE }

    private final PhaseState<Phase> phase = new PhaseState<>(Phase.CREATED);

    protected MetadataType(String name) {
        this(name, 0);
    }

    protected MetadataType(String name, int id) {
        super(name, id);
    }

    public Phase getPhase() {
        return phase.get();
    }

    public void declare() {
        phase.advance(getName(), Phase.CREATED, Phase.DECLARED);
    }

    public void resolve() {
        phase.advance(getName(), Phase.DECLARED, Phase.RESOLVED);
    }

    public void complete() {
        phase.advance(getName(), Phase.RESOLVED, Phase.COMPLETE);
    }
}
