package unnamed;

/** A boolean state that can be changed, such as whether an item is hovered or selected. */
class BooleanState {
    private boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
