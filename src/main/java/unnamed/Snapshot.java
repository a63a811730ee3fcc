package unnamed;

/** A copy of an object taken at one moment, which later changes of the object leave as it is. */
public interface Snapshot {
}
