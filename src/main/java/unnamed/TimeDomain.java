/*
 * The two time units, beats and seconds, that TimeBase wraps in its constants.
 */
package unnamed;

public enum TimeDomain {
    BEATS, SECONDS
}
