/*
 * Turns a throwable into either a one-line message or the text of its full stack trace.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats errors of controller drivers for the controller console.
 */
public final class ErrorFormatter {

    public static String formatMessage(final Throwable throwable) {
        final String message = throwable.getMessage();
        final String type = throwable.getClass().getSimpleName();
        // With a null or empty message only the simple type name is shown, for example
        // "IOException"; otherwise "IOException: disk full".
        return (message == null || message.isEmpty()) ? type : type + ": " + message;
    }

    public static String formatStackTrace(final Throwable throwable) {
        final StringWriter out = new StringWriter();
        // The PrintWriter writes into the StringWriter, so the whole trace ends up in one string.
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    private ErrorFormatter() {
    }
}
