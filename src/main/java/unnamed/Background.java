package unnamed;

/** What a panel is painted with behind its content. */
public interface Background extends FocusPayload {
}
