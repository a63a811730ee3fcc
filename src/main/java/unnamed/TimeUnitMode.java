package unnamed;

/** How a time in beats is shown: bars, beats and the remaining sixteenths, or beats only. */
public enum TimeUnitMode {
    REMAINDER,
    BEATS
}
