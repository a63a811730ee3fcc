package unnamed;

import com.drarovan.flt.document.core.iface.ExternalFileReference;

/** The binding of a reference to a file the user chose on disk. */
public class ExternalFileBinding extends FileBinding {
    public ExternalFileBinding(FileDocumentTracker tracker, ExternalFileReference reference) {
        super(tracker, reference);
    }
}
