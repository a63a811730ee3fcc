package unnamed;

/** A message run by the library's message thread. */
public interface UiMessage {
    void dispatch();
}
