/*
 * Holds a surface's hardware elements in one list, in the order they were added, and keeps their
 * ids distinct. Lookups by id and the snapshot list both walk that list from the start.
 */
package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.HardwareSurface;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a controller's hardware (its controls, lights and displays) that an extension describes, so that
 * the program can show and simulate it.
 */
public class HardwareSurfaceImpl extends ControllerContext implements HardwareSurface {

    public HardwareSurfaceImpl(final ControlSurfaceObject parent) {
        super(parent);
    }

    @Override
    public AbsoluteHardwareControl createAbsoluteHardwareKnob(final String id) {
        // Both checks run before the control is built, so a call that fails them creates nothing.
        checkIsInitializingDriver();
        notEmpty(id, "id");
        return new AbsoluteControlImpl(this, id);
    }

    void addHardwareElement(final HardwareElementBase element) {
        // Ids are compared with equals: adding a second element with id "k1" throws and leaves the
        // list as it was.
        for (final HardwareElementBase other : elements) {
            if (other.getId().equals(element.getId())) {
                throw new ParameterException("There is already a hardware element with id " + element.getId());
            }
        }
        elements.add(element);
    }

    public List<HardwareElementBase> getHardwareElements() {
        // Returns the list itself, not a copy, so elements added later show through.
        return elements;
    }

    public HardwareElementBase findHardwareElement(final String id) {
        for (final HardwareElementBase element : elements) {
            if (element.getId().equals(id)) {
                return element;
            }
        }
        return null;
    }

    /** Snapshots of the elements that are shown, for the program's view of the hardware. */
    public List<HardwareElementSnapshot> toSnapshots() {
        final List<HardwareElementSnapshot> snapshots = new ArrayList<>();
        for (final HardwareElementBase element : elements) {
            // Hidden elements are skipped, and an element whose toSnapshot gives null adds
            // nothing, so the result can be shorter than the element list.
            if (!element.isHidden()) {
                final HardwareElementSnapshot snapshot = element.toSnapshot();
                if (snapshot != null) {
                    snapshots.add(snapshot);
                }
            }
        }
        return snapshots;
    }

    private final List<HardwareElementBase> elements = new ArrayList<>();
}
