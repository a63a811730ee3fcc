/*
 * Wraps a command as a UI message. Dispatching runs the command on the calling thread, and the
 * library appears only in toString.
 */
package unnamed;

/** A message that runs a command for the library. */
public class RunnableMessage implements UiMessage {
    private final MediaLibrary library;
    private final Runnable command;

    public RunnableMessage(MediaLibrary library, Runnable command) {
        this.library = library;
        this.command = command;
    }

    @Override
    public void dispatch() {
        command.run();
    }

    @Override
    public String toString() {
        return "RunnableMessage[" + library + "]";
    }
}
