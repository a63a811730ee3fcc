package unnamed;

import java.util.List;

/**
 * A mapping of a controller's MIDI input (a CC, a note or the pitch bend, see {@link MappingSource}) to a value of
 * the program in a range (a track's volume, a parameter), shown as a widget. A short MIDI message from the
 * controller is handed to {@link #handleMessage(int, int, int, int)}; the mapping's source tells whether it takes
 * the message and moves its value.
 */
public abstract class ControllerMapping extends AbstractMappingLayer {
    protected ControllerMapping() {
    }

    public abstract ControllerMappingType getControllerMappingType();

    public abstract ControllerMapping copyControllerMapping();

    /** The source the mapping was made from. */
    public MappingSource getMappingSource() {
        return (MappingSource) sourceNode();
    }

    /** Shows the items in the list of a widget: the list holds the same items, in the same order. */
    protected void bindItems(List target, List items) {
        assert Assertions.check(target != null && items != null);
        target.clear();
        target.addAll(items);
    }

    /**
     * Hands a short MIDI message that came in on the controller's input port to the mapping.
     *
     * @return whether the mapping took the message (and moved its value)
     */
    public boolean handleMessage(int portIndex, int status, int data1, int data2) {
        assert Assertions.check(isFullyInitialized());
        return getMappingSource().handleMessage(portIndex, status, data1, data2);
    }
}
