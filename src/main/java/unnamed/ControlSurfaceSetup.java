package unnamed;

/**
 * How a controller's proxies start: subscribed or not.
 */
public class ControlSurfaceSetup {

    public ControlSurfaceSetup(final boolean subscribedByDefault) {
        this.subscribedByDefault = subscribedByDefault;
    }

    public boolean isSubscribedByDefault() {
        return subscribedByDefault;
    }

    private final boolean subscribedByDefault;
}
