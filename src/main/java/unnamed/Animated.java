package unnamed;

/** A widget that hides itself with an animation: start() runs it, and the widget ends hidden. */
public interface Animated {
    void start();
}
