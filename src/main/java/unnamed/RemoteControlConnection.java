/*
 * Wraps a socket to a remote control surface. The constructor writes a handshake, then starts one
 * thread that reads incoming notifications into the handler and another that sends queued outgoing
 * requests. The public send methods only enqueue a closure. The sender thread takes those closures
 * in FIFO order, writes each through the encoder and flushes after every one. Each thread closes
 * the socket when its loop ends.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

public class RemoteControlConnection
{

   public static RemoteControlConnection open(Socket socket, String name, UUID uuid, SurfaceHandler handler) throws IOException {
      // The socket is configured before construction, so its settings are in place before the
      // handshake is written.
      SocketSetup.configure(socket, "RemoteControlSurface", "RemoteControlSurface");

      return new RemoteControlConnection(socket, name, uuid, handler);
   }

   private RemoteControlConnection
   (
      final Socket socket,
      String name,
      UUID uuid,
      SurfaceHandler handler
   ) throws IOException {
      this.socket = socket;
      this.name = name;
      this.uuid = uuid;
      this.handler = handler;
      this.input = com.drarovan.base.io.ProtocolReader.create(new BufferedInputStream(socket.getInputStream()), ProtocolConstants.FORMAT);
      this.output = com.drarovan.base.io.ProtocolWriter.create(new BufferedOutputStream(socket.getOutputStream()), ProtocolConstants.FORMAT);

      // Send handshake
      output.putInt(0);
      output.putString(this.name);
      output.putUuid(uuid);
      output.flush();

      this.notificationReader = new NotificationReader(input);
      this.sender = new RequestEncoder(this, output);

      // Set up I/O threads
      this.notificationThread = new Thread(this::readNotifications, this.name + ": Notification reader");
      this.notificationThread.start();

      this.senderThread = new Thread(this::sendRequests, this.name + ": Request sender");
      this.senderThread.start();
   }

   /**
    * Blocks on take until a request arrives. closed is checked again after take, so a request
    * taken after closing is dropped. Any IOException or interruption ends the loop and closes the
    * socket, and requests still queued are never sent.
    */
   private void sendRequests() {
      try
      {
         while (!closed) {
            PendingRequest request = (PendingRequest) pendingRequests.take();
            if (!closed) {
               request.send();
               // Flushing after each request sends it immediately instead of holding it in the
               // buffered stream.
               output.flush();
            }
         }
      } catch (IOException | InterruptedException e) {
         Assertions.ERROR_LOG.log(e);
      }

      try {
         socket.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Logs the error and sets closed, so the sender loop stops sending after its next take.
    */
   private void onSendError(final IOException e) {
      Assertions.ERROR_LOG.error("Error sending requests", e);
      closed = true;
   }

   private void enqueue(final PendingRequest request) {
      // The deque is unbounded, so add never blocks the caller.
      pendingRequests.add(request);
   }

   /**
    * The loop ends only when readNotification throws an IOException. After that the socket is
    * closed, and any failure while closing is ignored.
    */
   private void readNotifications() {
      try {
         while (true) {
            notificationReader.readNotification(handler);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      try {
         socket.close();
      } catch (IOException e) {
      }
   }

   /**
    * The arguments are captured in the closure. Encoding happens later on the sender thread, in
    * the order the requests were queued.
    */
   public void sendSelect(final int i) {
      enqueue(() ->
      {
         sender.writeSelect(i);
      });
   }

   public void sendValue(final int i, final double j) {
      enqueue(() ->
      {
         sender.writeValue(i, j);
      });
   }

   public void sendClear(final int i) {
      enqueue(() ->
      {
         sender.writeClear(i);
      });
   }

   public void sendRemove(final int i) {
      enqueue(() ->
      {
         sender.writeRemove(i);
      });
   }

   public void sendAdjust(final int i, final double j) {
      enqueue(() ->
      {
         sender.writeAdjust(i, j);
      });
   }

   public void sendSetValue(final int i, final double j) {
      enqueue(() ->
      {
         sender.writeSetValue(i, j);
      });
   }

   public void sendMove(final int i, final double j) {
      enqueue(() ->
      {
         sender.writeMove(i, j);
      });
   }

   private final Socket socket;
   private final String name;
   private final UUID uuid;
   private final com.drarovan.base.io.ProtocolReader input;
   private final com.drarovan.base.io.ProtocolWriter output;
   private final Thread notificationThread;
   private final Thread senderThread;
   private final NotificationReader notificationReader;
   private final SurfaceHandler handler;
   private final ControlSender sender;

   /**
    * A raw FIFO shared by the calling threads, which add to it, and the sender thread, which takes
    * from it.
    */
   private final LinkedBlockingDeque pendingRequests = new LinkedBlockingDeque();
   private boolean closed;
}
