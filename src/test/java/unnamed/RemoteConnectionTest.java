/*
 * Tests two socket paths. In the first two tests an extension connects out to a server socket the
 * test opens on loopback and answers each frame reversed. A frame is a 4 byte length followed by
 * that many bytes. The second test delays setting the receive callback to show that early messages
 * are kept. The third opens a RemoteControlConnection to a surface played by the test, checks the
 * handshake and a value request, and checks that a pressed notify reaches the SurfaceHandler.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.io.ProtocolReader;
import com.drarovan.base.io.ProtocolWriter;
import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.RemoteConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** TCP connections on this machine's loopback, framed by a 32 bit length. */
class RemoteConnectionTest extends ExtensionTestBase {

    /** Connects to the port in {@link #port} and answers each message with the message reversed. */
    public static class ReverseDefinition extends ControllerExtensionTest.EchoDefinition {
        /**
         * Volatile because init runs on the driver's thread and reads the port after the test
         * thread has set it.
         */
        static volatile int port;
        /** How long init waits after connecting before it sets the receive callback. */
        static volatile long callbackDelay;

        /**
         * With no MIDI ports, the extension starts without any loopback devices and talks only
         * over the socket.
         */
        @Override public int getNumMidiInPorts() { return 0; }
        @Override public int getNumMidiOutPorts() { return 0; }
        @Override public void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType) { }

        @Override
        public ControllerExtension createInstance(ControllerHost host) {
            return new InitExtension(this, host) {
                @Override
                public void init() {
                    try {
                        final RemoteConnection connection = getHost().connectToRemoteHost("127.0.0.1", port);
                        // Zero unless a test sets it, so the callback is normally set right after
                        // connecting.
                        Thread.sleep(callbackDelay);
                        connection.setReceiveCallback(data -> {
                            try {
                                // Decodes as UTF-8, reverses the characters and encodes again, so
                                // "hello" goes back as "olleh".
                                connection.send(new StringBuilder(new String(data, StandardCharsets.UTF_8)).reverse()
                                        .toString().getBytes(StandardCharsets.UTF_8));
                            } catch (final java.io.IOException e) {
                                // The receive callback cannot throw checked exceptions, so send
                                // failures are wrapped.
                                throw new RuntimeException(e);
                            }
                        });
                    } catch (final java.io.IOException | InterruptedException e) {
                        // A failed connect or an interrupted sleep makes init fail instead of
                        // leaving the extension running without a connection.
                        throw new RuntimeException(e);
                    }
                }
            };
        }
    }

    /** The peer side: accepts the extension's connection, sends it "hello" framed and returns the framed answer. */
    private static String sendHello(final ServerSocket server) throws java.io.IOException {
        // Blocks until the extension connects; try-with-resources closes the socket after the
        // answer.
        try (Socket socket = server.accept()) {
            // A five second read timeout makes a missing answer fail with an exception instead of
            // hanging the test.
            socket.setSoTimeout(5000);
            final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // writeInt writes the length as 4 big-endian bytes; 5 is the UTF-8 length of "hello".
            out.writeInt(5);
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.flush();
            final DataInputStream in = new DataInputStream(socket.getInputStream());
            // The answer's length comes first, then readFully waits for exactly that many bytes.
            final byte[] answer = new byte[in.readInt()];
            in.readFully(answer);
            return new String(answer, StandardCharsets.UTF_8);
        }
    }

    @Test
    void extensionExchangesFramedMessages() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        // Port 0 picks any free port, the backlog is one connection, and the socket is bound to
        // the loopback address.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ReverseDefinition.port = server.getLocalPort();
            final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
            registry.startDriver(new ExtensionHandle(new VfsFile(new File("reverse.jar")), dir.toFile(),
                    new ReverseDefinition(), PlatformType.LINUX), new String[0], new String[0]);

            // sendHello runs after startDriver on the test thread; accept takes the connection
            // that init made.
            assertEquals("olleh", sendHello(server));
            registry.stopAll();
        }
    }

    /** The peer sends at once, before the script has set its receive callback: the message still reaches it. */
    @Test
    void messageSentBeforeTheCallbackIsSetReachesTheScript() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        // The callback is set 500 ms after connecting, so the hello sent right after accept
        // arrives before it.
        ReverseDefinition.callbackDelay = 500;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ReverseDefinition.port = server.getLocalPort();
            // Runs on the common pool before the driver starts, so it is already waiting in
            // accept; an IOException becomes its text so the assertion shows it.
            final CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> {
                try {
                    return sendHello(server);
                } catch (final java.io.IOException e) {
                    return e.toString();
                }
            });
            final ControllerRegistry registry = new ControllerRegistry(new JavaSoundMidiApi(), new LocalMidiProvider(), new MemoryGraphicsFactory());
            registry.startDriver(new ExtensionHandle(new VfsFile(new File("reverse.jar")), dir.toFile(),
                    new ReverseDefinition(), PlatformType.LINUX), new String[0], new String[0]);
            assertEquals("olleh", answer.get(10, TimeUnit.SECONDS));
            registry.stopAll();
        } finally {
            // Reset in finally because the field is static and later tests expect no delay.
            ReverseDefinition.callbackDelay = 0;
        }
    }

    @Test
    void remoteControlSurfaceGetsHandshakeRequestsAndNotifies() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final UUID uuid = UUID.randomUUID();
            final BlockingQueue<String> notified = new LinkedBlockingQueue<>();
            // The connection completes through the backlog before accept is called, so open can
            // run first.
            final Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            final RemoteControlConnection connection = RemoteControlConnection.open(client, "Studio", uuid, new SurfaceHandler() {
                @Override public void valueChanged(int control, double value) { notified.add("value " + control + " " + value); }
                @Override public void pressed(int control) { notified.add("pressed " + control); }
                @Override public void released(int control) { notified.add("released " + control); }
            });
            try (Socket surface = server.accept()) {
                final ProtocolReader in = ProtocolReader.create(surface.getInputStream(), ProtocolConstants.FORMAT);
                // The handshake written by open is the int 0, the name and the UUID, in that
                // order.
                assertEquals(0, in.getInt());
                assertEquals("Studio", in.getString());
                assertEquals(uuid, in.getUuid());

                connection.sendValue(3, 0.25);
                // sendValue must put REQUEST_VALUE, then the control and the value, on the wire.
                assertEquals(ProtocolConstants.REQUEST_VALUE, in.getInt());
                assertEquals(3, in.getInt());
                assertEquals(0.25, in.getDouble());

                final ProtocolWriter out = ProtocolWriter.create(surface.getOutputStream(), ProtocolConstants.FORMAT);
                out.putInt(ProtocolConstants.NOTIFY_PRESSED);
                out.putInt(7);
                // flush pushes the buffered notify to the connection so its reader can deliver it
                // to the handler.
                out.flush();
                assertEquals("pressed 7", notified.poll(5, TimeUnit.SECONDS));
            }
        }
    }
}
