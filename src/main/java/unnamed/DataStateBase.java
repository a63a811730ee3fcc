package unnamed;

/** The live state of a control that the program's view of the hardware shows: whether it is touched. */
public class DataStateBase {
    private boolean touched;

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(final boolean touched) {
        this.touched = touched;
    }
}
