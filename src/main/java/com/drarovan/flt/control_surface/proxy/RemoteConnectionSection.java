/*
 * Wraps a connected socket as a remote connection. A reader thread started in the constructor
 * hands each incoming message to the receive callback through the control surface callback queue.
 * When reading stops for any reason, it queues the disconnect callback. Closing the socket is what
 * ends the reader.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.base.io.StreamReader;
import com.drarovan.extension.callback.DataReceivedCallback;
import com.drarovan.extension.callback.NoArgsCallback;
import com.drarovan.extension.controller.api.RemoteConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import unnamed.Assertions;

public class RemoteConnectionSection extends ControlSurfaceObject implements RemoteConnection, ObjectThatWantsToDisposeOnControlSurfaceThread {
    final Socket mSocket;
    /**
     * Volatile because the setters and the queued tasks that read these fields may run on
     * different threads.
     */
    volatile NoArgsCallback mDisconnectCallback;
    volatile DataReceivedCallback mReceiveCallback;
    private final Thread mInputThread;

    public RemoteConnectionSection(ControlSurfaceObject parent, Socket socket) {
        super(parent, true);
        mSocket = socket;
        mInputThread = new Thread() {
            @Override
            public void run() {
                try
                {
                    InputStream inputStream = mSocket.getInputStream();
                    while (!this.isInterrupted()) {
                        final byte[] data = StreamReader.readMessage(inputStream);
                        queueCallbackFromNonDocumentThread(() -> {
                            // Copied to a local so that a callback cleared between the null check
                            // and the call cannot cause a NullPointerException.
                            final DataReceivedCallback callback = mReceiveCallback;
                            if (callback != null)
                                callback.dataReceived(data);
                        });
                    }
                }
                catch (IOException e)
                {
                    Assertions.LOGGER.log(e);
                }
                finally {
                    // Runs after a normal exit, an IOException such as the one a closed socket
                    // raises, or a runtime failure.
                    queueCallbackFromNonDocumentThread(() -> {
                        final NoArgsCallback callback = mDisconnectCallback;
                        if (callback != null)
                            callback.call();
                    });
                }
            }
        };
        mInputThread.start();
    }

    @Override
    public void disconnect() {
        try
        {
            mSocket.close();
        }
        catch (IOException e)
        {
            Assertions.LOGGER.log(e);
        }
    }

    @Override
    public void disposeOnControlSurfaceThread() {
        // Interrupting alone does not wake a blocking socket read, so the socket is also closed to
        // make the read throw.
        mInputThread.interrupt();
        disconnect();
    }

    @Override
    public void setDisconnectCallback(NoArgsCallback callback) {
        mDisconnectCallback = callback;
    }

    @Override
    public void setReceiveCallback(DataReceivedCallback callback) {
        mReceiveCallback = callback;
    }

    @Override
    public void send(byte[] data) throws IOException {
        OutputStream s = mSocket.getOutputStream();
        // Writes the length as a four-byte big-endian int, for example 0,0,1,0 for 256 bytes, then
        // the raw payload.
        new java.io.DataOutputStream(s).writeInt(data.length);
        s.write(data);
    }
}
