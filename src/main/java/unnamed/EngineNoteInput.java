package unnamed;

/**
 * A note input the engine knows by its id.
 */
public interface EngineNoteInput {

    int getEngineNoteInputId();

    String getName();
}
