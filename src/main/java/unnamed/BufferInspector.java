package unnamed;

/** The inspector of a buffer: shows the levels its source holds. */
public class BufferInspector {
    private InspectorSource mSource;

    public static BufferInspector create() {
        return new BufferInspector();
    }

    protected BufferInspector() {
    }

    public void setSource(InspectorSource source) {
        mSource = source;
    }

    public InspectorSource getSource() {
        return mSource;
    }
}
