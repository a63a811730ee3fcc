package unnamed;

/** Times a named piece of work from {@link #start} to {@link #end} and writes the time to the debug log. */
public final class ProfileSection
{
    private static final Log LOG = Log.forName("profile");

    private final String name;
    private final long startNanos;
    private long elapsedNanos = -1;

    private ProfileSection(final String name) {
        this.name = name;
        this.startNanos = System.nanoTime();
    }

    public static ProfileSection start(final String name) {
        return new ProfileSection(name);
    }

    public void end() {
        if (elapsedNanos < 0) {
            elapsedNanos = System.nanoTime() - startNanos;
            LOG.debug(name + " took " + (elapsedNanos / 1000) + " us");
        }
    }

    /** Time from start to end in nanoseconds, or -1 while the section has not ended. */
    public long getElapsedNanos() {
        return elapsedNanos;
    }
}
