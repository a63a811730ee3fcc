package unnamed;

import com.drarovan.ramona.core.UndoableOperation;

/** The undo step of the import of a clip's time signature automation into a project. */
public class SignatureImportOperation extends UndoableOperation {
    private final MidiClipImporter mSource;

    public SignatureImportOperation(MidiClipImporter source) {
        mSource = source;
    }

    /** The clip document the automation comes from. */
    public MidiClipImporter getSource() {
        return mSource;
    }
}
