package unnamed;

/** Hears every key event before the window handles it. */
public interface FocusEventListener {
    void onFocusEvent(WindowEvent event);
}
