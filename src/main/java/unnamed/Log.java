/*
 * Writes leveled lines of the form "[LEVEL] name: message" to standard error. Instances come from
 * forName and hold only that name. Every public method ends in write. Trace and debug output is
 * dropped unless the flag is set, while the info, warn and error levels always print.
 */
package unnamed;

import java.io.PrintStream;
import java.util.function.Supplier;

/**
 * A named log that writes to the standard error stream. Debug and trace lines are written only when the system
 * property {@code drarovan.debug} is true.
 */
public class Log {
    /**
     * Boolean.getBoolean reads the property once, when the class loads, so setting it later has no
     * effect.
     */
    private static final boolean DEBUG = Boolean.getBoolean("drarovan.debug");
    private final String name;

    private Log(final String name) {
        this.name = name;
    }

    public static Log forName(final String name) {
        return new Log(name);
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isDebugEnabled() {
        return DEBUG;
    }

    public boolean isTraceEnabled() {
        return DEBUG;
    }

    public void trace(final Object message) {
        if (DEBUG) {
            write("TRACE", message, null);
        }
    }

    public void debug(final Object message) {
        if (DEBUG) {
            write("DEBUG", message, null);
        }
    }

    /**
     * The supplier runs only when debug output is on, so building the message costs nothing
     * otherwise.
     */
    public void debugLazily(final Supplier<?> message) {
        if (DEBUG) {
            write("DEBUG", message.get(), null);
        }
    }

    public void info(final Object message) {
        write("INFO", message, null);
    }

    public void log(final Object message) {
        write("INFO", message, null);
    }

    public void log(final Object message, final Throwable error) {
        write("INFO", message, error);
    }

    public void warn(final Object message) {
        write("WARN", message, null);
    }

    public void warn(final Object message, final Throwable error) {
        write("WARN", message, error);
    }

    public void error(final Object message) {
        // A Throwable passed as the message also gets its stack trace printed after the line.
        write("ERROR", message, message instanceof Throwable ? (Throwable) message : null);
    }

    public void error(final Object message, final Throwable error) {
        write("ERROR", message, error);
    }

    public void logError(final Object message, final Throwable error) {
        write("ERROR", message, error);
    }

    public void logException(final Throwable error) {
        write("ERROR", error, error);
    }

    public void report(final Object message, final Throwable error) {
        write("ERROR", message, error);
    }

    private void write(final String level, final Object message, final Throwable error) {
        // System.err is read on each call, so a stream set later through System.setErr is used.
        final PrintStream out = System.err;
        // Locking the stream keeps a line and its stack trace together when several threads log at
        // once.
        synchronized (out) {
            out.println("[" + level + "] " + name + ": " + message);
            if (error != null) {
                error.printStackTrace(out);
            }
        }
    }
}
