/*
 * Runs the configured aubio command on an audio file. Its output goes to a temporary file beside
 * the onsets file, and its errors go to a log file. The output is then parsed and moved over the
 * onsets file. A run that passes the timeout is killed, a nonzero exit reports the log text, and
 * any I/O error or interrupt becomes an OnsetAnalysisException. The temporary and log files are
 * deleted in every case.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

/**
 * Finds the onsets of an audio file with aubio's onset program ({@code aubioonset -i FILE}, which prints one onset
 * time per line), and keeps its output as the onsets file.
 */
public class OnsetDetector {
    /**
     * Ten minutes, in seconds, for one analysis.
     */
    private static final long TIMEOUT_SECONDS = 600;

    private final File aubioCmd;
    private final File onsetsFile;

    public OnsetDetector(File aubioCmd, File onsetsFile) {
        this.aubioCmd = aubioCmd;
        this.onsetsFile = onsetsFile;
    }

    public Onsets detect(File audioFile) throws OnsetAnalysisException {
        final File temp = new File(onsetsFile.getPath() + ".tmp");
        final File errors = new File(onsetsFile.getPath() + ".log");
        try {
            final Process process = new ProcessBuilder(aubioCmd.getPath(), "-i", audioFile.getAbsolutePath())
                    .redirectOutput(temp).redirectError(errors).start();
            if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new OnsetAnalysisException("aubio did not finish analysing " + audioFile);
            }
            if (process.exitValue() != 0) {
                final String log = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new OnsetAnalysisException("aubio exited with code " + process.exitValue() + " analysing "
                        + audioFile + (log.isEmpty() ? "" : ": " + log));
            }
            // The output is parsed before the move, so output that fails to parse never replaces
            // an existing onsets file.
            final Onsets onsets = OnsetsFile.load(temp);
            Files.move(temp.toPath(), onsetsFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return onsets;
        } catch (IOException e) {
            throw new OnsetAnalysisException("Could not analyse onsets of " + audioFile + ": " + e.getMessage(), e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that waitFor cleared, so callers can still see the
            // interrupt.
            Thread.currentThread().interrupt();
            throw new OnsetAnalysisException("Interrupted analysing onsets of " + audioFile, e);
        } finally {
            temp.delete();
            errors.delete();
        }
    }
}
