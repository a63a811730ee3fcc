package unnamed;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.HardwareAction;
import com.drarovan.extension.controller.api.HardwareLight;

/**
 * The host's side of a control of a hardware surface, beyond what every hardware element has: its name, its place in
 * a group, its background light and its touch.
 */
public interface SurfaceObject {
    String getName();

    void setName(String name);

    void setIndexInGroup(int index);

    HardwareLight backgroundLight();

    void setBackgroundLight(HardwareLight light);

    BooleanValue isBeingTouched();

    HardwareAction beginTouchAction();

    HardwareAction endTouchAction();

    /** Checks, on the document thread, that the object's state is consistent there. */
    void onDocumentThreadCheck();
}
