package unnamed;

/** Maps an int to an int. */
@FunctionalInterface
public interface IntMapping {
    int get(int value);
}
