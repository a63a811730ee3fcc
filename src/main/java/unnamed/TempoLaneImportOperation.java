package unnamed;

import com.drarovan.ramona.core.UndoableOperation;

/** The undo step of the copy of a clip's tempo lane into a launcher clip of a project. */
public class TempoLaneImportOperation extends UndoableOperation {
    private final MidiClipImporter mSource;

    public TempoLaneImportOperation(MidiClipImporter source) {
        mSource = source;
    }

    /** The clip document the automation comes from. */
    public MidiClipImporter getSource() {
        return mSource;
    }
}
