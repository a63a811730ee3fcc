package unnamed;

/** A place the keyboard focus can be moved to with Tab; targets are in the order their focus system made them. */
public final class FocusTarget {
    private final FocusSystem system;
    private final int index;

    FocusTarget(FocusSystem system, int index) {
        this.system = system;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean hasFocus() {
        return system.getFocused() == this;
    }

    public void focus() {
        system.setFocused(this);
    }
}
