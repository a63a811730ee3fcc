package unnamed;

/** Paints a track's cell of a tree: its name on the track's color. */
public class TrackCellRenderer {
    protected TrackCellRenderer() {
    }

    public static TrackCellRenderer create() {
        return new TrackCellRenderer();
    }
}
