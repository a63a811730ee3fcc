package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The properties of selected launcher slots and scenes. */
public class SlotSceneState extends DeviceContext {
}
