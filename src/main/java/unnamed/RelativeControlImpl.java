package unnamed;

import com.drarovan.extension.controller.api.RelativeHardwareControl;

/** The host's side of a relative hardware control (an endless encoder) on a hardware surface. */
public class RelativeControlImpl extends HardwareElementBase implements RelativeHardwareControl {
    public RelativeControlImpl(final HardwareSurfaceImpl surface, final String id) {
        super(surface, id);
    }

    @Override
    protected HardwareElementSnapshot createSnapshot() {
        return new HardwareElementSnapshot();
    }
}
