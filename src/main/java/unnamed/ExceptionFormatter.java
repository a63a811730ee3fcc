/*
 * Formats an exception and its chain of causes as readable text.
 */
package unnamed;

public class ExceptionFormatter {
    /** The exception's messages down its causes, one per line. */
    public static String describe(Throwable error) {
        StringBuilder sb = new StringBuilder();
        // The walk also stops at a cause that points to itself, which would otherwise repeat
        // forever.
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            // Every line after the first begins with "caused by:".
            if (sb.length() > 0) {
                sb.append("\ncaused by: ");
            }
            sb.append(t.getClass().getSimpleName());
            if (t.getMessage() != null) {
                sb.append(": ").append(t.getMessage());
            }
        }
        return sb.toString();
    }
}
