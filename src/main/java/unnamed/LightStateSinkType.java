package unnamed;

import com.drarovan.extension.controller.api.HardwareLightVisualState;

/** Where a light of a hardware surface shows how it looks. */
public interface LightStateSinkType {
    void publish(HardwareLightVisualState state);
}
