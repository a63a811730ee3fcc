package unnamed;

/** Base of the control surfaces; its assertion status governs the requests it makes ({@link DragDropRequest}). */
public abstract class BaseControlSurface {
}
