/*
 * Runs posted UI messages in order on one daemon thread, which the first post starts; quit queues
 * a marker that ends the loop after the messages posted before it.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** Runs the library's messages one after another until it is told to quit; it starts with the first message. */
public class MessageThread extends Thread {
    private static final UiMessage QUIT = () -> {
    };

    private final LinkedBlockingQueue<UiMessage> queue = new LinkedBlockingQueue<>();

    public MessageThread() {
        super("Library messages");
        setDaemon(true);
    }

    public synchronized void post(UiMessage message) {
        queue.add(message);
        // Synchronized so that two first posts cannot both start the thread; once the thread has
        // left the NEW state, a post never starts it again.
        if (getState() == State.NEW) {
            start();
        }
    }

    public void quit() {
        queue.add(QUIT);
    }

    @Override
    public void run() {
        try {
            for (UiMessage message = queue.take(); message != QUIT; message = queue.take()) {
                try {
                    message.dispatch();
                } catch (RuntimeException e) {
                    // A failing message is logged, and the loop goes on with the next.
                    Diagnostics.log.error("Error in library message " + message, e);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
