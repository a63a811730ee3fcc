package unnamed;

/** What a focused widget carries: its background, color or style, set with {@code setFocusPayload}/{@code setFocus}. */
public interface FocusPayload {
}
