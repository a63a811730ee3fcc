/*
 * Checks that a FileDocumentTracker, bound to an in-memory document model, turns a file under the
 * package index into a package entry id and reports it MISSING while absent, FOUND with its size
 * and host once it appears, and MISSING again after deletion. Creating, opening and detaching the
 * tracker all run on the application's event thread through onEventThread. The file system changes
 * happen on the test thread, and the assertions poll the model with waitFor. The Model keeps the
 * values the tracker sets in plain fields so the test can read them back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.DocumentChangeListeners;
import com.drarovan.flt.document.core.iface.DocumentModel;
import com.drarovan.flt.document.core.iface.ExternalFileReference;
import com.drarovan.flt.document.core.iface.FileLocation;
import com.drarovan.flt.document.core.iface.FileLocationList;
import com.drarovan.flt.document.core.iface.FileReference;
import com.drarovan.flt.packaging.core.PackageEntry;
import com.drarovan.ramona.core.ChangeEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.jupiter.api.Test;

/** A document's file in a content package is missing, is found when it comes, and is missing again when it goes. */
class FileDocumentTrackerTest extends ExtensionTestBase {
    @Test
    void tracksThePackagedFileOfADocument() throws Exception {
        // The app context must exist first, because AppContext.get() below supplies the package
        // manager whose index maps a package entry to a file under the test directory.
        ControllerExtensionTest.ensureAppContext(dir);
        final AppContext context = AppContext.get();
        final File file = context.getPackageManager().getPackageIndex().getFile(new PackageEntry("drums", "kick.wav"));
        // Only the parent folder is created and the file itself stays absent, so the first status
        // the tracker reports is MISSING.
        file.getParentFile().mkdirs();
        final Model model = new Model();
        // The tracker is built on the event thread, the same thread as every later tracker call in
        // this test.
        final FileDocumentTracker tracker = onEventThread(() -> new FileDocumentTracker(model));
        onEventThread(() -> {
            tracker.openFile(file);
            // The lambda is an ExternalFileReference whose single abstract method returns its
            // model type. Adding it and firing a change leaves the tracker with the
            // ExternalFileBinding checked at index 0 below.
            model.references.add((ExternalFileReference) () -> ModelType.of(ExternalFileReference.class));
            model.listeners.fireChanged();
            return null;
        });
        // PackageEntry("drums", "kick.wav") comes back through setPackageEntryId as the id
        // "drums:kick.wav", which getPackageEntry parses again.
        assertEquals("drums:kick.wav", model.entryId);
        assertEquals(FileStatus.MISSING, model.status);
        assertEquals(file, tracker.getFile());
        final FileBinding binding = (FileBinding) tracker.getFileHandles().get(0);
        assertTrue(binding instanceof ExternalFileBinding);
        assertEquals(file, binding.getFile());

        // the package's file comes: the document finds it; it goes: the document reports it missing
        final Path written = Files.write(file.getParentFile().getParentFile().toPath().resolve("kick.tmp"),
                new byte[] {1, 2, 3});
        // The bytes are first written to a temporary file outside the "drums" folder and then
        // moved in atomically, so the file appears at its path already complete.
        Files.move(written, file.toPath(), java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        assertTrue(waitFor(() -> model.status == FileStatus.FOUND));
        // Three bytes were written, so the size the tracker reports is 3.
        assertEquals(3L, model.size);
        // The first recorded location carries this machine's host id from the context.
        assertEquals(context.getHostId(), model.locations.getAll().get(0).getHostId());
        // The pause keeps the deletion apart in time from the arrival of the file.
        Thread.sleep(200);
        Files.delete(file.toPath());
        assertTrue(waitFor(() -> model.status == FileStatus.MISSING));
        onEventThread(() -> {
            // Detaching runs on the event thread, like the other tracker calls, and ends the test.
            tracker.detach();
            return null;
        });
    }

    /**
     * Runs the work on the event thread of the current app context and returns its result,
     * delegating to the two-argument helper.
     */
    private static <T> T onEventThread(final Callable<T> work) throws Exception {
        return onEventThread(AppContext.get(), work);
    }

    /** The model of a document of one file, as its store would keep it. */
    static final class Model implements DocumentModel {
        /**
         * The tracker reaches these listeners through getChangeListeners, and the test's
         * fireChanged on them announces the added reference.
         */
        final DocumentChangeListeners listeners = new DocumentChangeListeners();
        final List<FileReference> references = new ArrayList<>();
        final FileLocationList locations = new FileLocationList();
        /**
         * A dynamic proxy whose every method returns null, so getComponent(Document.class) has a
         * non-null Document to hand out.
         */
        final Document document = (Document) Proxy.newProxyInstance(Document.class.getClassLoader(),
                new Class[] {Document.class}, (proxy, method, args) -> null);
        /**
         * Volatile because the tracker writes it from another thread while waitFor reads it on the
         * test thread.
         */
        volatile FileStatus status;
        String handlerPath = "";
        /**
         * Starts empty and holds whatever id the tracker last passed to setPackageEntryId.
         */
        String entryId = "";
        String path = "";
        long size;

        @Override public DocumentChangeListeners getChangeListeners() { return listeners; }
        @Override public List<FileReference> getFileReferences() { return references; }
        @Override public boolean isLoading() { return false; }
        @Override public void setOnLoaded(final Runnable onLoaded) { }
        /**
         * Only the Document component is served; any other type gives null.
         */
        @Override public Object getComponent(final Class type) { return type == Document.class ? document : null; }
        @Override public AppContext getContext() { return AppContext.get(); }
        @Override public ChangeEvent getChangeEvent() { return null; }
        @Override public String getHandlerPath() { return handlerPath; }
        @Override public void setHandlerPath(final String path) { handlerPath = path; }
        @Override public PackageEntry getPackageEntry() { return PackageEntry.parse(entryId); }
        @Override public void setPackageEntryId(final String id) { entryId = id; }
        @Override public void setFileName(final String name) { }
        @Override public String getFilePath() { return path; }
        @Override public void setFilePath(final String path) { this.path = path; }
        @Override public FileStatus getFileStatus() { return status; }
        @Override public void setFileStatus(final FileStatus status) { this.status = status; }
        @Override public void setFileSize(final long size) { this.size = size; }
        @Override public FileLocationList getLocations() { return locations; }
        /**
         * The last location is read straight from the same list that getLocations exposes.
         */
        @Override public FileLocation getLastLocation() { return locations.getLast(); }
    }
}
