package unnamed;

import com.drarovan.extension.controller.api.HardwareLightVisualState;

/** Keeps how a light of a hardware surface looks now, for the surface's on-screen view to show. */
public class LightStateSink implements LightStateSinkType {
    private final HardwareLightState owner;
    private volatile HardwareLightVisualState published;

    public LightStateSink(final HardwareLightState owner) {
        assert Assertions.check(owner != null);
        this.owner = owner;
    }

    @Override
    public void publish(final HardwareLightVisualState state) {
        published = state;
    }

    /** How the light looks now, or null when it is off. */
    public HardwareLightVisualState getPublished() {
        return published;
    }
}
