package unnamed;

import java.io.File;
import java.net.URI;

/** Paths as platforms hand them over. */
public final class PathUtil {

    private PathUtil() {
    }

    /** The local file path of a path or a {@code file:} URL (as the macOS dialogs return them). */
    public static String toLocalPath(final String path) {
        if (path.startsWith("file:")) {
            return new File(URI.create(path)).getPath();
        }
        return path;
    }
}
