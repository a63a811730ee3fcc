package unnamed;

import java.io.File;
import java.util.function.Consumer;

/**
 * Hears the changes of the folder of a tracked file that is missing: when the file appears there again, the tracker
 * takes it up (on the document's thread).
 */
class ParentWatchCallback implements Consumer<TypeNameSets> {
    private final FileDocumentTracker tracker;
    private final File file;

    ParentWatchCallback(FileDocumentTracker tracker, File file) {
        this.tracker = tracker;
        this.file = file;
    }

    @Override
    public void accept(TypeNameSets changes) {
        if (changes.unionTertiaryAndSecondary() == null || !changes.unionTertiaryAndSecondary().contains(file.getName())) {
            return;
        }
        tracker.getDocument().getContext().asyncExec(() -> {
            if (file.equals(tracker.getFile()) && file.isFile()
                    && tracker.getDocument().getFileStatus() == FileStatus.MISSING) {
                tracker.onFileAvailable(file);
            }
        });
    }
}
