/*
 * Adds one temporary point to an automation curve on activate, lets update move and resize it, and
 * reverts the curve on deactivate.
 */
package unnamed;

public class NoteClipPlayer extends EditOperation {

    private SourcePoint note;
    private AutomationCurve clip;
    private PointEdit noteEvent;
    private double start;
    private double duration;

    public NoteClipPlayer(double start, double duration, AutomationCurve clip) {
        super(clip.getOwner());
        assert(PreconditionChecks.checkState(clip != null));
        this.clip = clip;
        this.start = start;
        this.duration = duration;
    }

    @Override
    public void activate() {
        // The point starts at value 0.0 with no style, and its index is taken from indexOf(start)
        // before the edit is applied.
        this.note = clip.createPoint(start, duration, 0.0, (PointStyle) null);
        this.noteEvent = clip.createEdit(start, start);
        noteEvent.getAddedPoints().add(note);
        int index = clip.indexOf(start);
        this.note.setIndex(index);
        clip.apply(noteEvent);
    }

    @Override
    public void deactivate() {
        clip.revert();
        this.note = null;
    }

    public void update(double startPosition, double duration) {
        assert(PreconditionChecks.checkState(this.note != null));
        int noteIndex = this.note.getIndex();
        // Start is bounded by the points at index-1 and index: with those at 1.0 and 3.0, a
        // requested 0.5 becomes 1.0 and 4.0 becomes 3.0, and then the clamp to the curve's range
        // applies.
        if(noteIndex > 0)
            startPosition = Math.max(startPosition, clip.getPoint(noteIndex - 1).getPosition());
        if(noteIndex >= 0 && noteIndex < clip.getPointCount())
            startPosition = Math.min(startPosition, clip.getPoint(noteIndex).getPosition());
        this.start = startPosition;
        this.duration = duration;
        note.setPosition(MathUtil.clamp(this.start, clip.getMinimum(), clip.getMaximum()));
        note.setLength(duration, clip.getLengthScale());
    }

    public AutomationCurve getClip() {
        return clip;
    }

}
