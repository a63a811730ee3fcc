package unnamed;

/** Is told of the events of the hardware slots it listens to. */
public interface HardwareListener {

    /** Handles an event of the slot; returns whether it was taken. */
    boolean handleEvent(int slotIndex, HardwareEvent event);
}
