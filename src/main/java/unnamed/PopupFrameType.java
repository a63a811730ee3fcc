package unnamed;

/** The type of popup frames ({@link PopupFrame}). */
public interface PopupFrameType {
}
