package unnamed;

/** The type of panels ({@link Panel}). */
public interface PanelType {
}
