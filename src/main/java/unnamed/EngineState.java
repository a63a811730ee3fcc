package unnamed;

/** The state of the engine that every engine descriptor starts from: one instance, a type of its own. */
public final class EngineState extends Host implements Handle, StateRef, Environment {
    public static final EngineState INSTANCE = new EngineState();

    private EngineState() {
        super("engine_state", 0);
    }
}
