/*
 * Keeps a document model linked to the file on disk that backs it, and tracks whether that file is
 * present. The file is chosen from the document's handler path, its package entry, or a location
 * recorded for the current host. updateFileStatus then stores the path and status, and either
 * reports the file found or watches its parent directory until the file appears. Once found, the
 * file itself is watched, and found, changed and missing events are passed to each FileBinding in
 * fileHandles and start a background analysis. At most one watch is held at a time, and the
 * methods that assert it run on the document context's thread.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.DocumentModel;
import com.drarovan.flt.document.core.iface.ExternalFileReference;
import com.drarovan.flt.document.core.iface.FileLocation;
import com.drarovan.flt.document.core.iface.FileReference;
import com.drarovan.flt.document.core.iface.PackagedFileReference;
import com.drarovan.flt.document.file.FileTypeHandler;
import com.drarovan.flt.packaging.core.PackageEntry;
import com.drarovan.ramona.core.ChangeEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileDocumentTracker {
    protected final DocumentModel document;
    /**
     * The single active directory or file watch, or null; each start method closes the previous
     * one first.
     */
    private SourceHandle watcher;
    /**
     * FileBinding objects that are told of found, changed and missing events; the list is raw, so
     * the loops below cast it.
     */
    List fileHandles;
    private ListChangeListener documentListener;

    protected FileDocumentTracker(final DocumentModel document) {
        assert Assertions.check(document != null);
        this.document = document;
        assert !(!Assertions.check(this.fileHandles == null));
        assert !(!Assertions.check(this.documentListener == null));
        this.fileHandles = new ArrayList();
        this.documentListener = new DocumentChangeHandler(this);
        // Registered before the first load so that model changes made from now on reach the
        // handler; detach removes it again.
        this.document.getChangeListeners().addListener(this.documentListener);
        // While the document is still loading, defer resolving the file until it is done
        if (this.document.isLoading()) {
            this.document.setOnLoaded(this::loadCurrentFile);
        } else {
            this.loadCurrentFile();
        }
    }

    public void detach() {
        // Clearing the load callback keeps a deferred loadCurrentFile from running after detach.
        this.document.setOnLoaded(null);
        this.document.getChangeListeners().removeListener(this.documentListener);
        this.stopWatching();
    }

    public Document getDocumentInfo() {
        return (Document) this.document.getComponent(Document.class);
    }

    private void loadCurrentFile() {
        assert Assertions.check(this.document.getContext().isCurrentThread());
        final File file = this.findDefaultFile();
        // When no candidate file is known, the stored status is left untouched.
        if (file != null) {
            this.updateFileStatus(file);
        }
    }

    public void openFile(final File file) {
        assert Assertions.check(file != null);
        // Lookup order is a non-empty handler path from the file type handler, then a package
        // index entry, and otherwise the file is opened with both identifiers cleared.
        final FileTypeHandler host = this.getDocumentInfo().getFileTypeHandler();
        if (host != null) {
            final String publisher = host.getPathFor(file);
            if (publisher != null && !publisher.isEmpty()) {
                this.openWithFormat(file, publisher);
                return;
            }
        }
        final PackageEntry entry = AppContext.getInstance().getPackageManager().getPackageIndex().findEntry(file);
        if (entry != null) {
            this.openPackagedFile(file, entry);
            return;
        }
        this.openUnknownFile(file);
    }

    private void openUnknownFile(final File file) {
        // Each open method sets the handler path and package id before updateFileStatus, which
        // asserts that findDefaultFile resolves to this same file, so these fields must be current
        // first.
        this.document.setHandlerPath("");
        this.document.setPackageEntryId("");
        this.document.setFileName(file.getName());
        this.updateFileStatus(file);
    }

    private void openPackagedFile(final File file, final PackageEntry entry) {
        this.document.setPackageEntryId(entry.toString());
        this.document.setHandlerPath("");
        this.document.setFileName(file.getName());
        this.updateFileStatus(file);
    }

    private void openWithFormat(final File file, final String publisher) {
        this.document.setHandlerPath(publisher);
        this.document.setPackageEntryId("");
        this.document.setFileName(file.getName());
        this.updateFileStatus(file);
    }

    /**
     * Picks the candidate file in this order: the handler path resolved by the file type handler,
     * the package index file for the package entry, the first recorded location whose host id
     * matches this host, then the last location if it belongs to this host. It returns null if
     * none apply, and a non-empty handler path with no handler falls through to the package check.
     */
    private File findDefaultFile() {
        final String type = this.document.getHandlerPath();
        final FileTypeHandler host = this.getDocumentInfo().getFileTypeHandler();
        if (!type.isEmpty() && host != null) {
            return host.resolve(type);
        }
        final PackageEntry entry = this.document.getPackageEntry();
        if (entry != null) {
            return AppContext.getInstance().getPackageManager().getPackageIndex().getFile(entry);
        }
        // Otherwise use a location that was recorded on this host
        final String data = AppContext.getInstance().getHostId();
        for (final FileLocation location : this.document.getLocations().getAll()) {
            if (location.getHostId().equals(data)) {
                return new File(location.getPath());
            }
        }
        final FileLocation lastLocation;
        if ((lastLocation = this.document.getLastLocation()) != null && lastLocation.getHostId().equals(data)) {
            return new File(lastLocation.getPath());
        }
        return null;
    }

    public DocumentModel getDocument() {
        return this.document;
    }

    public File getFile() {
        // An empty stored path means no file has been set, which is reported as null.
        return this.document.getFilePath().isEmpty() ? null : new File(this.document.getFilePath());
    }

    protected void updateFileStatus(final File file) {
        assert Assertions.check(this.document.getContext().isCurrentThread());
        assert Assertions.check(file != null);
        assert Assertions.check(file.getAbsoluteFile().equals(file));
        assert Assertions.check(file.equals(this.findDefaultFile()));
        final Document info = (Document) this.document.getComponent(Document.class);
        // Without a Document component nothing changes, not even the stored path.
        if (info != null) {
            this.stopWatching();
            final boolean isFile = file.isFile();
            this.document.setFileStatus(isFile ? FileStatus.FOUND : FileStatus.MISSING);
            // The path is stored before markFound because markFound asserts that the file equals
            // getFile().
            this.document.setFilePath(file.getPath());
            if (isFile) {
                this.markFound(file);
            } else {
                // A missing file is awaited by watching its parent directory.
                this.startWatchingParent(file);
            }
            // Recorded for both outcomes, so a later findDefaultFile on this host can fall back to
            // it.
            this.document.getLocations().record(file);
        }
    }

    protected List getFileHandles() {
        return this.fileHandles;
    }

    public void reloadIfRestored() {
        assert Assertions.check(this.document.getContext().isCurrentThread());
        final File file = this.getFile();
        // Only a file marked MISSING that now exists is promoted; a FOUND file or one still absent
        // is left alone.
        if (file != null && this.document.getFileStatus() == FileStatus.MISSING && file.isFile()) {
            this.markFound(file);
        }
    }

    protected void markFound(final File file) {
        assert Assertions.check(!this.document.isLoading());
        assert Assertions.check(this.document.getContext().isCurrentThread());
        assert Assertions.check(file.equals(this.getFile()));
        assert Assertions.check(file.exists());
        this.document.setFileStatus(FileStatus.FOUND);
        this.document.setFileSize(file.length());
        this.document.setFileName(file.getName());
        // Bindings hear of the file before the analysis task is started.
        for (final FileBinding handler : (List<FileBinding>) this.getFileHandles()) {
            handler.onFileFound(file);
        }
        this.analyzeFile(file);
    }

    private void startWatching(final File parent) {
        this.stopWatching();
        try {
            // If watching throws, watcher stays null because stopWatching already cleared it, so
            // no watch is active.
            this.watcher = SourceHandle.watch(parent, 18, false, new FileWatchCallback(this, parent));
        } catch (IOException ex) {
        }
    }

    private void startWatchingParent(final File file) {
        this.stopWatching();
        try {
            // Watches the parent rather than the file, since the file does not exist yet; the
            // callback is given the file it waits for.
            this.watcher = SourceHandle.watch(file.getParentFile(), 1, true, new ParentWatchCallback(this, file));
        } catch (IOException ex) {
        }
    }

    private void stopWatching() {
        if (this.watcher != null) {
            this.watcher.close();
            this.watcher = null;
        }
    }

    protected void onFileAvailable(final File file) {
        // Bindings first get onFileFound from markFound, then onFileChanged from onFileReloaded.
        this.markFound(file);
        this.onFileReloaded(file);
    }

    protected void onFileReloaded(final File file) {
        assert Assertions.check(this.document.getContext().isCurrentThread());
        assert Assertions.check(file != null);
        assert Assertions.check(file.equals(this.getFile()));
        // The watch is rebuilt after analysis, now on the file itself rather than on its parent.
        this.stopWatching();
        this.analyzeFile(file);
        this.startWatching(file);
        for (final FileBinding fileHandle : (List<FileBinding>) this.getFileHandles()) {
            fileHandle.onFileChanged(file);
        }
    }

    protected void onFileMissing(final File file) {
        assert Assertions.check(this.document.getContext().isCurrentThread());
        assert Assertions.check(file != null);
        assert Assertions.check(file.equals(this.getFile()));
        // Watching stops here and is not restarted by this method.
        this.stopWatching();
        this.document.setFileStatus(FileStatus.MISSING);
        for (final FileBinding fileHandle : (List<FileBinding>) this.getFileHandles()) {
            fileHandle.onFileMissing(file);
        }
    }

    private void analyzeFile(final File file) {
        assert Assertions.check(this.document.getContext().isCurrentThread());
        final ChangeEvent changeEvent = this.document.getChangeEvent();
        // With no change event on the model, no analysis task is started.
        if (changeEvent != null) {
            new AnalyzeFileTask(this, AppContext.getInstance(), "Analyzing file " + file.getPath(), file, changeEvent).start();
        }
    }

    protected FileBinding createHandle(final FileReference model) {
        final FileBinding handle = this.createHandleFor(model);
        final File file = this.getFile();
        // A new binding is told of an existing file right away, so it catches up with a file that
        // was found earlier.
        if (file != null && file.isFile()) {
            handle.onFileFound(file);
        }
        return handle;
    }

    private FileBinding createHandleFor(final FileReference model) {
        // Only external and packaged references are supported; any other reference type throws.
        if (model instanceof ExternalFileReference) {
            return new ExternalFileBinding(this, (ExternalFileReference) model);
        }
        if (model instanceof PackagedFileReference) {
            return new PackagedFileBinding(this, (PackagedFileReference) model);
        }
        throw new IllegalStateException("Unknown file reference type " + model.getType().getName());
    }

    public void reloadFromPackage() {
        final PackageEntry entry = this.document.getPackageEntry();
        // Without a package entry nothing is reloaded; otherwise the package index file goes
        // through the same status update as a fresh open.
        if (entry != null) {
            this.updateFileStatus(AppContext.getInstance().getPackageManager().getPackageIndex().getFile(entry));
        }
    }
}
