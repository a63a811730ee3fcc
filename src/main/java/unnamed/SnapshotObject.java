package unnamed;

/** A model object used as a snapshot (see PanelLayoutModel). */
public interface SnapshotObject {
}
