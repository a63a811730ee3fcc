package unnamed;

/** The panels of a document's window that can be shown on request (e.g. by a controller). */
public enum PanelKind {
    LAUNCHER_CLIPS
}
