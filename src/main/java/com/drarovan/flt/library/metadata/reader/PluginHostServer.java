/*
 * Runs one loopback server per JVM that plug-in host processes connect to. A caller registers a
 * future under a request id with expectConnection, starts a host and waits; the accept thread
 * gives each incoming socket its own handshake thread, which checks the session secret, claims the
 * future for the sent id and completes it with a new connection. Sockets with a wrong secret or an
 * unregistered id are closed.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import unnamed.Diagnostics;

/**
 * The local server plug-in host processes connect back to. A host is started with the port, the session secret and
 * a request id; it connects, sends the secret and the request id (two big-endian ints) and then its protocol version,
 * and the connection is handed to whoever expects that request id.
 */
public class PluginHostServer {
    /**
     * Created lazily; the synchronized getInstance guards it.
     */
    private static PluginHostServer instance;

    private final ServerSocket serverSocket;
    private final PluginHostSession session = new PluginHostSession();
    /**
     * Pending request ids mapped to their waiting futures; every access locks the map because
     * handshake threads touch it while callers register and cancel.
     */
    private final Map<Integer, CompletableFuture<PluginHostConnection>> expected = new HashMap<>();

    public static synchronized PluginHostServer getInstance() throws PluginHostException {
        if (instance == null) {
            try {
                instance = new PluginHostServer();
            } catch (IOException e) {
                // A failed bind leaves instance null, so the next call tries again.
                throw new PluginHostException("Could not open the port for plugin host connections", e);
            }
        }
        return instance;
    }

    private PluginHostServer() throws IOException {
        // Port 0 lets the system pick a free port, reported by getPort; binding to loopback alone
        // keeps other machines out; up to 50 pending connections queue.
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptConnections, "plugin-host-server");
        // Daemon, so this thread never keeps the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public PluginHostSession getSession() {
        return session;
    }

    public void expectConnection(int requestId, CompletableFuture<PluginHostConnection> future) {
        synchronized (expected) {
            expected.put(requestId, future);
        }
    }

    public void cancelExpectedConnection(int requestId) {
        synchronized (expected) {
            expected.remove(requestId);
        }
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                // An accept error ends the loop for good, after which no further host can connect.
                Diagnostics.log.warn("Plugin host server stopped accepting connections", e);
                return;
            }
            // Each handshake runs on its own thread, so a host that connects but sends slowly
            // can't hold up accepting others.
            Thread handshake = new Thread(() -> handshake(socket), "plugin-host-handshake");
            handshake.setDaemon(true);
            handshake.start();
        }
    }

    private void handshake(Socket socket) {
        CompletableFuture<PluginHostConnection> future = null;
        try {
            socket.setTcpNoDelay(true);
            // Five-second limit on reading the two handshake ints, so a silent client can't hold
            // its thread forever; lifted once the connection is built.
            socket.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int secret = in.readInt();
            int requestId = in.readInt();
            // The secret is checked before the id is looked up, so a wrong secret can't consume a
            // pending request.
            if (secret != session.getSecret()) {
                Diagnostics.log.warn("Refused a plugin host connection with a wrong secret");
                socket.close();
                return;
            }
            synchronized (expected) {
                // remove rather than get: each request id is served once, and a second connection
                // with the same id is refused as unknown.
                future = expected.remove(requestId);
            }
            if (future == null) {
                Diagnostics.log.warn("Refused a plugin host connection for unknown request " + requestId);
                socket.close();
                return;
            }
            PluginHostConnection connection = new PluginHostConnection(socket);
            // Reads on the handed-over connection may then block without a time limit.
            socket.setSoTimeout(0);
            future.complete(connection);
        } catch (IOException e) {
            // Only a future already claimed is failed; an error while reading the two ints leaves
            // the caller for that id still waiting.
            if (future != null) {
                future.completeExceptionally(e);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
