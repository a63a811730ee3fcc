package unnamed;

import com.drarovan.ramona.core.UndoableOperation;

/** The undo step of the import of a clip's tempo automation into a project. */
public class TempoImportOperation extends UndoableOperation {
    private final MidiClipImporter mSource;

    public TempoImportOperation(MidiClipImporter source) {
        mSource = source;
    }

    /** The clip document the automation comes from. */
    public MidiClipImporter getSource() {
        return mSource;
    }
}
