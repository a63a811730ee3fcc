package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.DocumentReader;

/** Preferences that are saved as a document and read back from one. */
public interface Persistable {
    /**
     * Reads the preferences; a document that does not fit throws InvalidDocumentException.
     */
    void load(DocumentReader document) throws InvalidDocumentException;

    void applyDefaults();
}
