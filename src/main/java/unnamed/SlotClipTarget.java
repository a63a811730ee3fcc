/*
 * Wraps a launcher slot as a clip target: it reads the slot's clip once, when constructed, and
 * keeps its own note selection. Quantizing moves notes of an instrument clip toward a grid.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The clip of a launcher slot as a controller's clip proxy works on it, with the notes selected in it. */
public class SlotClipTarget implements ClipTarget {
    private final ClipContent2 mSlot;
    private final ClipContainer mClip;
    private final NoteSelection mNoteSelection = new NoteSelection();

    public SlotClipTarget(ClipContent2 slot) {
        mSlot = slot;
        mClip = slot.getClip();
    }

    public ClipContent2 getSlot() {
        return mSlot;
    }

    @Override
    public Document getDocument() {
        return (Document) mSlot.getAdapter(Document.class);
    }

    @Override
    public ClipContainer getClip() {
        return mClip;
    }

    @Override
    public NoteSelection getNoteSelection() {
        return mNoteSelection;
    }

    @Override
    public void quantize(double amount, StepGridSpec grid) {
        // Clips of any other kind are left unchanged.
        if (!(mClip instanceof InstrumentClip)) {
            return;
        }
        // Asking for notes between the most negative and most positive doubles takes every note of
        // the clip.
        for (final Object item : ((InstrumentClip) mClip).getNoteContent().getNotesBetween(-Double.MAX_VALUE,
            Double.MAX_VALUE)) {
            final NoteData note = (NoteData) item;
            final double start = note.getStart();
            // Moves the start by amount times its distance to the snapped time, so start 1.1, snap
            // 1.0 and amount 0.5 give 1.05 before rounding.
            final double quantized = BeatTimeUtil.roundTime(start + (grid.snap(start) - start) * amount);
            // Only notes whose start changed are written back, and each keeps its duration.
            if (quantized != start) {
                note.getRegion().setNoteTime(note, quantized, note.getDuration());
            }
        }
    }
}
