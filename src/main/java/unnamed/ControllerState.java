package unnamed;

/** The state of the owner of a controller: whether the controller is active. */
public class ControllerState {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }
}
