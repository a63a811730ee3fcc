package unnamed;

/** What holds the scenes of a document. */
public interface SceneHost {
    /** The scenes as a scene bank of a controller sees them. */
    SceneBankTarget getSceneBankTarget();
}
