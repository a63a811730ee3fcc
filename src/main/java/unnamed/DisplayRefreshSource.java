package unnamed;

/** A source of the screen's refreshes that can be started and stopped. */
public interface DisplayRefreshSource {
    void startDisplayLink();

    void stopDisplayLink();
}
