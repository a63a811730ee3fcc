package unnamed;

import com.drarovan.flt.document.core.iface.FileReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the file bindings of a tracker in step with the file references of its document: a new reference gets a
 * binding, the binding of a removed reference is reset and dropped.
 */
class DocumentChangeHandler implements ListChangeListener {
    private final FileDocumentTracker tracker;

    DocumentChangeHandler(FileDocumentTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void listChanged(TargetList list) {
        List<FileReference> references = new ArrayList<>(tracker.getDocument().getFileReferences());
        List<FileBinding> bindings = (List<FileBinding>) tracker.getFileHandles();
        for (FileBinding binding : new ArrayList<>(bindings)) {
            if (!references.remove(binding.getFileReference())) {
                bindings.remove(binding);
                binding.reset();
            }
        }
        for (FileReference reference : references) {
            bindings.add(tracker.createHandle(reference));
        }
    }
}
