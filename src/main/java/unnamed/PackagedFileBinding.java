package unnamed;

import com.drarovan.flt.document.core.iface.PackagedFileReference;

/** The binding of a reference to a file of an installed content package. */
public class PackagedFileBinding extends FileBinding {
    public PackagedFileBinding(FileDocumentTracker tracker, PackagedFileReference reference) {
        super(tracker, reference);
    }
}
