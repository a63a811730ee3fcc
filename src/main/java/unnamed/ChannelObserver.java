package unnamed;

/**
 * An observer a proxy keeps and connects to the objects of the project it gets as targets (a channel, a slot, ...);
 * {@link ControlSurfaceObserver}s are such observers.
 */
public interface ChannelObserver {
}
