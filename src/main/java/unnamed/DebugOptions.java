package unnamed;

/** Debugging options of a project: whether the code of its devices is compiled with its assertions. */
public class DebugOptions {
    private boolean mAssertEnabled;

    public boolean isAssertEnabled() {
        return mAssertEnabled;
    }

    public void setAssertEnabled(boolean assertEnabled) {
        mAssertEnabled = assertEnabled;
    }
}
