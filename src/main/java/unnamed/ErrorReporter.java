package unnamed;

/** Reports errors that nobody above could handle. */
public final class ErrorReporter {
    private static final Log LOG = Log.forName("errors");

    private ErrorReporter() {
    }

    public static void report(final Throwable error) {
        LOG.report("Unhandled error", error);
    }
}
