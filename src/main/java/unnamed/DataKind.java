package unnamed;

/** The kind of value an expression over a MIDI message yields. */
public enum DataKind {
    INT
}
