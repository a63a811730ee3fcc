package unnamed;

import java.net.Socket;
import java.net.SocketException;

/**
 * Sets up the sockets of the program's TCP connections: no delay for small messages, keep-alive.
 */
public final class SocketSetup {

    public static void configure(final Socket socket, final String purpose, final String peer) throws SocketException {
        socket.setTcpNoDelay(true);
        socket.setKeepAlive(true);
        Assertions.LOG.debug(purpose + ": connected to " + peer + " at " + socket.getRemoteSocketAddress());
    }

    private SocketSetup() {
    }
}
