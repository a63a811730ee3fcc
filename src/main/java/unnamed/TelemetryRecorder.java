package unnamed;

/**
 * Keeps this run's {@link SystemReport} and stores it through {@link TelemetryStore} in the dated JSON
 * file below the user's data folder.
 */
public final class TelemetryRecorder {
    private final SystemReport report;
    private final TelemetryStore store;

    private TelemetryRecorder(final SystemReport report, final TelemetryStore store) {
        this.report = report;
        this.store = store;
    }

    /** Collects the machine's facts and writes the telemetry file of today. */
    public static TelemetryRecorder start(final String version, final String user, final boolean earlyAccess) {
        final TelemetryRecorder recorder = new TelemetryRecorder(new SystemReport(version, user, earlyAccess),
                new TelemetryStore());
        recorder.store.store(recorder.report);
        return recorder;
    }

    public void record(final TelemetryEvent event) {
        this.report.addEvent(event);
        this.store.store(this.report);
    }

    public java.io.File getFile() {
        return this.store.fileFor(this.report.getDrarovanVersion(), this.report.getDate());
    }
}
