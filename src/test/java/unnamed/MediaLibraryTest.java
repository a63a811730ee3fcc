/*
 * Runs a real media library over a temporary folder and waits for its background indexing. It
 * polls every 20 ms for at most ten seconds before checking the result. The helpers turn the
 * library's track set into a map from file name to content type, or find one item by its name.
 * Calls that start, change or stop the library go through the application's event thread. The
 * first test stops the library, clears the shared static instance and quits the context in its
 * finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The media library, started over a library folder, indexes the files put in it by their type and reads the
 * metadata of those that hold it (a file that is not what its name says has none); a removed file leaves it.
 */
class MediaLibraryTest {
    @TempDir
    Path dir;

    /**
     * Wraps the task with Executors.callable, which returns null, so the shared helper can run it
     * on the context's event thread.
     */
    private static void onEventThread(AppContext context, Runnable task) throws Exception {
        ExtensionTestBase.onEventThread(context, Executors.callable(task));
    }

    /**
     * Returns the first item whose file has this name, or null when no indexed file has it.
     */
    private static ContentItem item(MediaLibrary library, String name) {
        for (Object value : library.collectTrackSet()) {
            if (((ContentItem) value).getFile().getName().equals(name)) {
                return (ContentItem) value;
            }
        }
        return null;
    }

    /**
     * Keys are file names without their folder, so Drums/kick.wav appears as kick.wav; if two
     * files share a name, the one visited last wins.
     */
    private static Map<String, ContentType> indexed(MediaLibrary library) {
        Map<String, ContentType> result = new TreeMap<>();
        for (Object value : library.collectTrackSet()) {
            ContentItem item = (ContentItem) value;
            result.put(item.getFile().getName(), item.getType());
        }
        return result;
    }

    @Test
    void startIndexesTheFilesOfTheLibraryFolder() throws Exception {
        File home = dir.toFile();
        File libraryDir = new File(home, "Library");
        Files.createDirectories(libraryDir.toPath().resolve("Drums"));
        Files.write(libraryDir.toPath().resolve("Drums/kick.wav"), new byte[] {1, 2, 3});
        // lead.sfz names kick.wav in plain text, so it holds metadata; kick.wav holds only three
        // arbitrary bytes and gets none, as checked below.
        Files.writeString(libraryDir.toPath().resolve("lead.sfz"), "<region> sample=kick.wav\n");
        Files.writeString(libraryDir.toPath().resolve("notes.txt"), "notes");
        // The hidden file and the Drums folder stay out of the index, which leaves exactly three
        // entries.
        Files.writeString(libraryDir.toPath().resolve(".hidden"), "not listed");
        AppContext context = AppContext.create(new File(home, "app"));
        MediaLibrary library = MediaLibrary.create(home, new ContentRoot(new File(home, "Settings")),
                libraryDir.getPath(), new File(home, "Projects").getPath(), new File(home, "Packages").getPath(),
                new File(home, "Settings"));
        try {
            onEventThread(context, () -> {
                // The library is given an empty state snapshot as its source and then started,
                // both inside one event-thread task.
                library.setSource(new StateSnapshot(), false);
                library.start();
            });
            long end = System.currentTimeMillis() + 10000;
            // Size alone is not enough: the wait also lasts until the sfz metadata arrives. The
            // item lookup runs only once three entries exist, so it does not return null.
            while ((indexed(library).size() < 3 || item(library, "lead.sfz").getMetadata() == null)
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Map<String, ContentType> expected = new TreeMap<>();
            expected.put("kick.wav", ContentType.SAMPLE);
            expected.put("lead.sfz", ContentType.MULTI_SAMPLE);
            expected.put("notes.txt", ContentType.FILE);
            assertEquals(expected, indexed(library));
            assertNotNull(item(library, "lead.sfz").getMetadata());
            assertNull(item(library, "kick.wav").getMetadata());

            // a removed file leaves the index once the library rescans the entries it made stale
            File notes = new File(libraryDir, "notes.txt");
            Files.delete(notes.toPath());
            // The removal report and the refresh run in one event-thread task, in this order.
            onEventThread(context, () -> {
                library.handleFileRemoved(notes);
                library.refreshStaleChildren();
            });
            end = System.currentTimeMillis() + 10000;
            while (indexed(library).containsKey("notes.txt") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            expected.remove("notes.txt");
            assertEquals(expected, indexed(library));
        } finally {
            onEventThread(context, library::stop);
            // The static instance is shared between tests, so it is reset to null after this
            // library stops.
            MediaLibrary.instance = null;
            context.quit();
            // Waits for the context to finish quitting so that no event thread outlives the test.
            context.awaitQuit();
        }
    }

    @Test
    void aLocationRemovedBeforeItIsIndexedLeavesNothingInTheIndex() throws Exception {
        File extra = Files.createDirectories(dir.resolve("Extra")).toFile();
        Files.write(extra.toPath().resolve("pad.wav"), new byte[] {1, 2, 3});
        File other = Files.createDirectories(dir.resolve("Other")).toFile();
        Files.write(other.toPath().resolve("hit.wav"), new byte[] {1, 2, 3});
        TestLibrary test = new TestLibrary(dir);
        MediaLibrary library = test.library;
        try {
            test.onEventThread(() -> {
                Track removed = Track.create("Extra", extra, true, true, library);
                library.onTrackAdded(removed, 0);
                library.onTrackRemoved(removed, 0, true);
                library.onTrackAdded(Track.create("Other", other, true, true, library), 0);
                return null;
            });
            long end = System.currentTimeMillis() + 10000;
            // Waits for hit.wav only; the exact comparison below then fails if pad.wav from the
            // removed location was indexed anyway.
            while (!indexed(library).containsKey("hit.wav") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(Map.of("hit.wav", ContentType.SAMPLE), indexed(library));
        } finally {
            test.stop();
        }
    }
}
