package unnamed;

/**
 * Takes the events of the pointer over a part of a window: told when the pointer enters and leaves a target, and
 * handed each event, which it gives back when it did not consume it (null when it did).
 */
public interface PointerHandler {
    void onEnter(PointerTarget target);

    void onExit(PointerTarget target);

    DisplayProcessor handle(DisplayProcessor e);
}
