package unnamed;

/** Selected clips: a track or group of tracks and a time range (in beats) on it. */
public class ClipSelection {
    private final TimelineNode mNode;
    private final double mStart;
    private final double mEnd;

    /** The menus and toolbar of selected clips. */
    public static ClipWidgetSelection getInstance() {
        return ClipWidgetSelection.getInstance();
    }

    public ClipSelection(TimelineNode node, double start, double end) {
        mNode = node;
        mStart = start;
        mEnd = end;
    }

    public TimelineNode getNode() {
        return mNode;
    }

    public double getStart() {
        return mStart;
    }

    public double getEnd() {
        return mEnd;
    }
}
