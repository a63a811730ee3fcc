package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** Hears the targets added to and removed from the lists it owns. */
public interface TargetOwner {
    void onTargetAdded(DeviceContext target, int index);

    void onTargetRemoved(DeviceContext target);
}
