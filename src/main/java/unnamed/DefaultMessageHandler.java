package unnamed;

import com.drarovan.flt.app.AppContext;

/**
 * Prints an extension's messages to the program's console, and errors to the log as well.
 */
public class DefaultMessageHandler implements MessageHandler {

    @Override
    public void info(final String message) {
        print(message);
    }

    @Override
    public void error(final String message) {
        Assertions.LOG.error(message);
        print(message);
    }

    private static void print(final String message) {
        final AppContext context = AppContext.getInstance();
        if (context != null) {
            context.print(message);
        } else {
            System.out.println(message);
        }
    }
}
