package unnamed;

/** The type of pills ({@link Pill}). */
public interface PillType {
}
