package unnamed;

/** Something with a start time in beats. */
public interface NoteTiming {
    double getStartTime();
}
