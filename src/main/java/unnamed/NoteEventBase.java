package unnamed;

/** A note event as far as its expressions go. */
public interface NoteEventBase {
    ExpressionLanes expressions();
}
