package unnamed;

import java.io.IOException;

/**
 * A request waiting to be sent to a remote control surface.
 */
@FunctionalInterface
public interface PendingRequest {

    /**
     * Sends the request; a failure comes out as an IOException.
     */
    void send() throws IOException;
}
