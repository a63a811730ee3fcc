package unnamed;

/**
 * A target that something other than the control's bindings gives a control (e.g. a mapping made in the program):
 * active always (physical) or while the control is bound to the parameter with its key; while active it gets the
 * control's target.
 */
public interface TargetEntry {
    /** The control the entry is given to, null before. */
    BaseTargetControl getOwner();

    TargetKind getKind();

    /** The key of the parameter the entry follows, empty for none. */
    String getKey();

    void setListener(KeyChangeListener listener);

    void clearListener(KeyChangeListener listener);

    /** The control's target while the entry is active, else null. */
    void setTarget(ControlTarget target);
}
