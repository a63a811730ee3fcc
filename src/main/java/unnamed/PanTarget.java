package unnamed;

/** Where a track's panner sends its signal to: the model item the pan target list of a track holds. */
public class PanTarget extends ModelObject {
    private static final PanTarget DEFAULT = new PanTarget();

    public static PanTarget getDefault() {
        return DEFAULT;
    }

    public PanTarget() {
    }
}
