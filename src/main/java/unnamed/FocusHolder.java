package unnamed;

/** The type of widgets that take the keyboard focus (focus panels). */
public interface FocusHolder {
}
