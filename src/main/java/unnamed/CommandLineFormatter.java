/*
 * Joins a command's arguments into one line split by single spaces, wrapping in double quotes any
 * argument that is empty or holds a space or a double quote.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Formats a command line for logging, quoting arguments that hold spaces. */
public class CommandLineFormatter {
    public static String format(List<String> command) {
        StringBuilder sb = new StringBuilder();
        for (String arg : command) {
            // Every argument appends at least one character, so a space goes before each argument
            // but the first.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (arg.isEmpty() || arg.indexOf(' ') >= 0 || arg.indexOf('"') >= 0) {
                // Inner quotes get a backslash: a"b becomes "a\"b".
                sb.append('"').append(arg.replace("\"", "\\\"")).append('"');
            } else {
                sb.append(arg);
            }
        }
        return sb.toString();
    }

    public static String format(String[] command) {
        return format(Arrays.asList(command));
    }
}
