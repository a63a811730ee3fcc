package unnamed;

import java.io.File;

/**
 * Finds the ffmpeg program: the one named by the environment variable DRAROVAN_FFMPEG, else "ffmpeg" on the PATH.
 */
public final class FfmpegLocator {
    private FfmpegLocator() {
    }

    public static String getCommand() {
        final String configured = System.getenv("DRAROVAN_FFMPEG");
        if (configured != null && new File(configured).canExecute()) {
            return configured;
        }
        return "ffmpeg";
    }
}
