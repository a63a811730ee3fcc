package unnamed;

/** A device that holds device chains of its own (layers, pads, named chains), as its behaviour tells. */
public interface LayeredDevice {
    /** The device's behaviour (a {@link DeviceBehavior}). */
    Object getBehavior();
}
