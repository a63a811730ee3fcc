package unnamed;

import java.util.function.Consumer;

/** A part that reports its errors (as {@link UserMessage}s) to the handler it is given. */
public interface ErrorReporting {
    void setErrorHandler(Consumer handler);
}
