package unnamed;

/** The visual state of a light of a hardware surface, as others read it; empty until the light is shown. */
public class DefaultLightValue extends LightValue {
    private final HardwareLightState owner;

    public DefaultLightValue(final HardwareLightState owner) {
        super(null);
        assert Assertions.check(owner != null);
        this.owner = owner;
    }

    public HardwareLightState getOwner() {
        return owner;
    }
}
