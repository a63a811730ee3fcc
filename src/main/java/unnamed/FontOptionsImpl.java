/*
 * Exposes the renderer's font settings to an extension as a FontOptions object placed under the
 * given parent.
 */
package unnamed;

import com.drarovan.extension.api.graphics.FontOptions;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.graphics.FontSettings;

/**
 * The renderer's font settings as an extension sees them.
 */
public class FontOptionsImpl extends ControlSurfaceObject implements FontOptions {

    public FontOptionsImpl(final ControlSurfaceObject parent, final FontSettings settings) {
        super(parent, true);
        this.settings = settings;
    }

    public FontSettings getSettings() {
        return settings;
    }

    /**
     * Set once by the constructor and returned as given.
     */
    private final FontSettings settings;
}
