package unnamed;

/** Lines of the time grid a time can be moved to. */
public enum GridUnit {
    BEAT, MEASURE
}
