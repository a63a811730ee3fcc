package unnamed;

/** The arranger of a document's window: its time selection and time signature. */
public class Arranger {
    private TimeSelection selection;
    private TimeSignature timeSignature = new TimeSignature(4, 4);

    /** The time selected in the arranger (the arrangement selection, unless set). */
    public TimeSelection getSelection() {
        if (selection == null) {
            selection = ArrangementSelection.getInstance();
        }
        return selection;
    }

    public void setSelection(TimeSelection selection) {
        this.selection = selection;
    }

    public TimeSignature getTimeSignature() {
        return timeSignature;
    }

    public void setTimeSignature(TimeSignature timeSignature) {
        this.timeSignature = timeSignature;
    }
}
