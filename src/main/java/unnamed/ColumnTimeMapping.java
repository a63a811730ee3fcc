package unnamed;

/**
 * Maps a display column to a time offset in seconds from the start of the visible range.
 */
@FunctionalInterface
public interface ColumnTimeMapping {
    double applyAsDouble(int column);
}
