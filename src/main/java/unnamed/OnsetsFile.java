/*
 * Parses an onsets file into Onsets. Blank lines are skipped. A line that is not a number, or is
 * NaN, or is smaller than the time before it raises an IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The onsets file of an analysis folder: one onset time in seconds per line, as aubioonset prints them.
 */
public final class OnsetsFile {
    private OnsetsFile() {
    }

    public static Onsets load(File file) throws IOException {
        final List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.US_ASCII);
        // The array is sized for every line, and the final copy trims the slots that blank lines
        // leave: for example, 5 lines with 1 blank give 4 times.
        final double[] times = new double[lines.size()];
        int count = 0;
        // Starting at 0 means a negative first time is rejected too.
        double last = 0.0;
        for (String line : lines) {
            final String text = line.trim();
            if (text.isEmpty()) continue;
            final double time;
            try {
                time = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                throw new IOException("Invalid onset time \"" + text + "\" in " + file);
            }
            if (time < last || Double.isNaN(time)) throw new IOException("Onsets not in ascending order in " + file);
            times[count++] = last = time;
        }
        return new Onsets(java.util.Arrays.copyOf(times, count));
    }
}
