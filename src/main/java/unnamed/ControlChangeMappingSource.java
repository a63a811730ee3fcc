package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a CC mapping: the controller number (0 to 127) it listens to on its channel, and the items (e.g. the
 * mixer the value belongs to) the mapping is listed with. A CC's value 0 to 127 sets the value from its
 * minimum to its maximum.
 */
public class ControlChangeMappingSource extends MappingSource {
    private final IntegerAtom2 controllerValue;
    private final List<ListItem> controllerItems = new ArrayList<>();

    public ControlChangeMappingSource(int portIndex, int channel, int controller, RangedValueTarget target) {
        super(portIndex, channel, target);
        controllerValue = new IntegerAtom2("controller", "Controller", 0, 127, 0);
        controllerValue.setValue(controller);
    }

    /** The controller number, a value the mapping's widget shows and the user may change. */
    public IntegerAtom2 getControllerValue() {
        return controllerValue;
    }

    public int getController() {
        return (int) controllerValue.getCurrentValue();
    }

    /** The items the mapping is listed with. */
    public List<ListItem> getControllerItems() {
        return controllerItems;
    }

    @Override
    protected boolean accepts(int command, int data1, int data2) {
        return command == 0xB0 && data1 == getController();
    }

    @Override
    protected double normalizedValue(int command, int data1, int data2) {
        return data2 / 127.0;
    }
}
