/*
 * Splits text at a literal separator by scanning with indexOf, optionally trimming parts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /** Splits at each separator; with trim, the parts are trimmed and empty parts dropped. */
    public static String[] split(String text, String separator, boolean trim) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            // The last part runs to the end of the text: "a,,b" with "," gives a, empty and b, or
            // a and b with trim.
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (trim) {
                part = part.trim();
            }
            if (!trim || !part.isEmpty()) {
                parts.add(part);
            }
            if (end < 0) {
                break;
            }
            // Skips the whole separator, so separators of several characters work.
            start = end + separator.length();
        }
        return parts.toArray(new String[0]);
    }
}
