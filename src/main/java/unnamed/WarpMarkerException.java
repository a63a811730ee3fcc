package unnamed;

import java.io.IOException;

/**
 * A warp marker list breaks its rules (too few markers, not ascending, not starting at beat 0).
 */
public class WarpMarkerException extends IOException {
    public WarpMarkerException(String message) {
        super(message);
    }
}
