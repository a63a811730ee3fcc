/*
 * Wraps a TimeDomain in one of two shared constants; with a private constructor, these two are the
 * only instances, so they compare with ==.
 */
package unnamed;

/** Whether times are counted in beats or in seconds. */
public final class TimeBase {
    public static final TimeBase BEATS = new TimeBase(TimeDomain.BEATS);
    public static final TimeBase SECONDS = new TimeBase(TimeDomain.SECONDS);

    private final TimeDomain mDomain;

    private TimeBase(TimeDomain domain) {
        mDomain = domain;
    }

    /**
     * Any domain other than BEATS, null included, yields SECONDS.
     */
    public static TimeBase of(TimeDomain domain) {
        return domain == TimeDomain.BEATS ? BEATS : SECONDS;
    }

    public TimeDomain domain() {
        return mDomain;
    }
}
