package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** A clip a controller's clip proxy works on: the clip, its document, and the notes selected in it. */
public interface ClipTarget {
    Document getDocument();

    ClipContainer getClip();

    NoteSelection getNoteSelection();

    /** Moves the starts of the clip's notes by the amount (0..1) of the way to the nearest step of the grid. */
    void quantize(double amount, StepGridSpec grid);
}
