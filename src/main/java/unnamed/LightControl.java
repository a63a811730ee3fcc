package unnamed;

import com.drarovan.extension.controller.api.HardwareLight;

/**
 * A light of a hardware surface as the host keeps it: its state (what the extension last gave it) and whether it
 * lights a control's background.
 */
public class LightControl extends HardwareElementBase implements HardwareLight {
    private final HardwareLightState state;
    private boolean background;

    public LightControl(final HardwareSurfaceImpl surface, final String id) {
        super(surface, id);
        state = new HardwareLightState(surface);
    }

    public HardwareLightState getState() {
        return state;
    }

    public void setBackground(final boolean background) {
        this.background = background;
    }

    public boolean isBackground() {
        return background;
    }

    /** A background light is shown with its control, not by itself. */
    @Override
    public boolean isHidden() {
        return background;
    }

    @Override
    protected HardwareElementSnapshot createSnapshot() {
        return new HardwareElementSnapshot();
    }
}
