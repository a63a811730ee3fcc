package unnamed;

/**
 * A control surface observer that connects to the project objects of one class as its proxy gets them as targets.
 */
public interface ObjectValueObserver extends ControlSurfaceObserver {

    Class getObjectClass();

    void connectTo(Object target);

    void disconnectFrom(Object target);
}
