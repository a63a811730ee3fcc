package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** A preset of an I/O bus of the routing ({@link SourceIoBusPreset} describes the presets of source buses). */
public abstract class IoBusPreset extends DeviceContext {
    protected IoBusPreset() {
    }
}
