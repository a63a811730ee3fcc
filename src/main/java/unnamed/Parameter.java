package unnamed;

/** A value that a theme parameter binding holds in one of its slots (primary to quinary). */
public interface Parameter {
}
