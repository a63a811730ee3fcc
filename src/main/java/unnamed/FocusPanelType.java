package unnamed;

/** The type of focus panels ({@link FocusPanel}). */
public interface FocusPanelType {
}
