package unnamed;

/** A message about one control of a hardware surface (found by its id), e.g. to show what it is bound to. */
public class ControlMessage {
    private final String controlId;
    private String displayName = "";

    public ControlMessage(final String controlId) {
        this.controlId = controlId;
    }

    public String getControlId() {
        return controlId;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
