package unnamed;

import java.io.File;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Hears the changes of the folder of a tracked file that is there: when the file changes the tracker reads it again,
 * when it is gone the tracker reports it missing (on the document's thread).
 */
class FileWatchCallback implements Consumer<TypeNameSets> {
    private final FileDocumentTracker tracker;
    private final File file;

    FileWatchCallback(FileDocumentTracker tracker, File file) {
        this.tracker = tracker;
        this.file = file;
    }

    @Override
    public void accept(TypeNameSets changes) {
        Set gone = changes.unionPrimaryAndSecondary();
        Set touched = changes.unionTertiaryAndSecondary();
        if ((gone == null || !gone.contains(file.getName())) && (touched == null || !touched.contains(file.getName()))) {
            return;
        }
        tracker.getDocument().getContext().asyncExec(() -> {
            if (!file.equals(tracker.getFile())) {
                return;
            }
            if (file.isFile()) {
                tracker.onFileReloaded(file);
            } else {
                tracker.onFileMissing(file);
            }
        });
    }
}
