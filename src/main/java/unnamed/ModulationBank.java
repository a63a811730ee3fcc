/*
 * Holds a device's modulation slots in the order they were added; addSlot numbers each new slot by
 * its position, and getSlots hands out a read-only view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.flt.document.core.master.device.ModulationSlot;

/** The modulation slots of a device, in order. */
public class ModulationBank {
    private final List<ModulationSlot> mSlots = new ArrayList<>();

    public List getSlots() {
        return Collections.unmodifiableList(mSlots);
    }

    public ModulationSlot addSlot(ParameterConsumerSource source) {
        // The index is the size before adding, so the first slot gets 0, and again 0 after clear.
        final ModulationSlot slot = new ModulationSlot(mSlots.size(), source);
        mSlots.add(slot);
        return slot;
    }

    public void clear() {
        mSlots.clear();
    }
}
