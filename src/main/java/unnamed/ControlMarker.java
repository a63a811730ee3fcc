package unnamed;

/** Marks a type as a control. */
public interface ControlMarker {
}
