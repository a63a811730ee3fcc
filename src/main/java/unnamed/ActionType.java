package unnamed;

/**
 * The kinds of actions that change a project.
 */
public enum ActionType {
    /** Audio files imported into the project. */
    AUDIO_FILE
}
