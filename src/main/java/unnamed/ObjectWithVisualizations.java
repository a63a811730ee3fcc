package unnamed;

/**
 * A control surface object that shows in the program's user interface what its controller currently controls.
 */
public interface ObjectWithVisualizations {
}
