/*
 * Base for objects bound to one file reference and a tracker. getFile asks the tracker on every
 * call instead of keeping its own File. Reset and the three file hooks do nothing, so subclasses
 * override only what they need.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.FileReference;

import java.io.File;

public abstract class FileBinding {
    protected final FileDocumentTracker tracker;
    protected final FileReference fileReference;

    protected FileBinding(final FileDocumentTracker document, final FileReference model) {
        this.tracker = document;
        this.fileReference = model;
    }

    public void reset() {
    }

    public FileReference getFileReference() {
        return this.fileReference;
    }

    public File getFile() {
        return this.tracker.getFile();
    }

    protected void onFileFound(final File file) {
    }

    protected void onFileMissing(final File file) {
    }

    protected void onFileChanged(final File file) {
    }
}
