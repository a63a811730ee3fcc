/*
 * Tests ClipboardHandle, InProcessPasteboard and ClipboardAnalyzer without a window system. It
 * uses PasteboardDisplay, whose only working clipboard hook writes into the pasteboard singleton
 * that the tests then read back. One test uses the platform's real display and AWT's system
 * clipboard, and it is skipped without a screen. Files and other objects on clipboard content are
 * made by analyzers that run asynchronously, so filesOf triggers them and polls. The last test
 * chains two analyzers through a prerequisite type and checks that the second still runs while the
 * event thread is busy.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.flt.app.AppContext;
import com.drarovan.graphics.GraphicsSystem;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

/**
 * Copy and paste text and files, and drop files, through a display's clipboard (the in-process pasteboard); the
 * window's display reads and writes the system clipboard (needs a screen).
 */
class ClipboardTest {

    /** A display without windows whose platform clipboard is the in-process pasteboard. */
    static final class PasteboardDisplay extends Display {
        /**
         * Apart from the clipboard hook, every override is a stub that returns null, false or a
         * fixed value.
         */
        PasteboardDisplay() { super(null); }
        /**
         * Each clipboard write on this display goes to the process-wide pasteboard, which
         * importContent later reads back.
         */
        @Override protected void setNativeClipboardContent(ClipboardContent content) { InProcessPasteboard.getInstance().write(content); }
        @Override public boolean isEventThread() { return false; }
        @Override public DisplayEventSource getEventSource() { return null; }
        @Override public void beginEventProcessing() { }
        @Override public void endEventProcessing() { }
        @Override public void flush() { }
        @Override public TitledWindowHandle createTitledWindow(TitledWindowHandle p, int x, int y, int w, int h, boolean d, boolean r, boolean o) { return null; }
        @Override public PopupWindowHandle createPopupWindow(int x, int y, int w, int h) { return null; }
        @Override public FileDialog createFileDialog() { return null; }
        @Override public BitmapSurface createBitmapSurface(int w, int h, PixelFormat f) { return null; }
        @Override public GraphicsSystem getGraphicsSystem() { return null; }
        @Override public PlatformKind getPlatformKind() { return null; }
        @Override public double getDoubleClickTime() { return 500; }
        @Override public boolean supportsRelativeMouseMode() { return false; }
        @Override public boolean supportsCustomMouseCursors() { return false; }
        @Override public void setRelativeMouseMode(boolean relative) { }
        @Override public void registerMouseCursor(CustomMouseCursor cursor, FileEntry image) { }
        @Override public void setDragAndDropMouseCursors(MouseCursor c, MouseCursor m, MouseCursor l, MouseCursor n) { }
        @Override public boolean isDragging() { return false; }
        @Override public DoublePoint fromNativeScreenPosition(double x, double y) { return null; }
        @Override protected TextInputSession createTextInputSession(TextInputClient client) { return null; }
        @Override protected void activateTextInputSession(TextInputSession session) { }
        @Override protected void deactivateTextInputSession(TextInputSession session) { }
    }

    private static List<?> filesOf(ClipboardContent content) throws InterruptedException {
        content.hasDataOfType(File.class); // queues the analyzers that make files
        // Waits at most 100 times 50 ms for the analyzers. On timeout the empty list is returned
        // and the caller's comparison fails.
        for (int i = 0; i < 100 && content.getObjects(File.class).isEmpty(); i++) {
            Thread.sleep(50);
        }
        return content.getObjects(File.class);
    }

    @Test
    void copiedTextPastesBackAndTextOfAnotherApplicationPastes() {
        final Display display = new PasteboardDisplay();
        final ClipboardHandle clipboard = new ClipboardHandle(display);
        clipboard.setText("C-3 E-3 G-3");
        assertEquals("C-3 E-3 G-3", clipboard.getContent().getPlainText());
        // The copied text is readable both through the handle and by importing the pasteboard as
        // another display would.
        assertEquals("C-3 E-3 G-3", InProcessPasteboard.getInstance().importContent(display).getPlainText());

        // This imitates a copy by another application under the MIME type text/plain, which the
        // handle must then report.
        InProcessPasteboard.getInstance().copyFromOtherApplication(display, "text/plain", "from elsewhere");
        assertEquals("from elsewhere", clipboard.getContent().getPlainText());
        clipboard.clear();
        assertTrue(clipboard.getContent().isEmpty());
        // Clearing through the handle also empties the shared pasteboard.
        assertTrue(InProcessPasteboard.getInstance().isEmpty());
    }

    @Test
    void theWindowsDisplayPastesTheSystemClipboardsText() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "no screen");
        final Display display = WindowingSystem.forPlatform().createDisplay("main", null, "main window",
                new DisplaySettings(60.0), null);
        try {
            final java.awt.datatransfer.Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
            final ClipboardHandle clipboard = new ClipboardHandle(display);
            // The text is put on the system clipboard directly with no owner, as another program
            // would.
            system.setContents(new StringSelection("copied elsewhere"), null);
            assertEquals("copied elsewhere", clipboard.getContent().getPlainText());

            clipboard.setText("copied here");
            final ClipboardContent copied = clipboard.getContent();
            assertEquals("copied here", system.getData(DataFlavor.stringFlavor));
            // Reading back the program's own copy returns the very same content object instead of
            // importing it again from the system clipboard.
            assertSame(copied, clipboard.getContent(), "the program's own copy is not taken as another's");
        } finally {
            display.dispose();
        }
    }

    @Test
    void droppedAndPastedFilesBecomeFiles(@TempDir Path dir) throws Exception {
        final Display display = new PasteboardDisplay();
        // The space in the name is escaped in the file's URI, which text/uri-list is compared
        // against.
        final File file = dir.resolve("kick one.wav").toFile();
        assertTrue(file.createNewFile());

        // Dropping a file must give FileClipboardContent, whose analyzers produce the same File.
        final ClipboardContent dropped = InProcessPasteboard.getInstance().drop(display, file);
        assertInstanceOf(FileClipboardContent.class, dropped);
        assertEquals(List.of(file), filesOf(dropped));

        final ClipboardHandle clipboard = new ClipboardHandle(display);
        clipboard.setObject(new File[] { file });
        final ClipboardContent pasted = InProcessPasteboard.getInstance().importContent(display);
        // A copied File array is exposed on import as a text/uri-list holding the file's URI.
        assertEquals(file.toURI().toString(), pasted.getText("text/uri-list"));
        assertEquals(List.of(file), filesOf(pasted));
    }

    /** What the two analyzers of the test below make: the second needs what the first made. */
    static final class Notes { }
    static final class Chords { }

    @Test
    void anAnalyzerRunsOnWhatItsPrerequisitesAnalyzerMade(@TempDir Path dir) throws Exception {
        // The context supplies the event thread for asyncExec, and quit with awaitQuit in finally
        // stops it even when an assertion fails.
        final AppContext context = AppContext.create(dir.toFile());
        try {
            final CountDownLatch madeNotes = new CountDownLatch(1);
            // The first analyzer makes Notes from any content and signals the latch once it has
            // run.
            ClipboardAnalyzer.register(new ClipboardAnalyzer() {
                @Override public Class[] getTypes() { return new Class[] { Notes.class }; }
                @Override protected void analyze(ClipboardContent content, List<Object> objects, List<Object> lazy) {
                    objects.add(new Notes());
                    madeNotes.countDown();
                }
            });
            // The second analyzer declares Notes as its prerequisite, so it can only run on what
            // the first one made.
            ClipboardAnalyzer.register(new ClipboardAnalyzer() {
                @Override public Class[] getPrerequisites() { return new Class[] { Notes.class }; }
                @Override public Class[] getTypes() { return new Class[] { Chords.class }; }
                @Override protected void analyze(ClipboardContent content, List<Object> objects, List<Object> lazy) {
                    objects.add(new Chords());
                }
            });
            final Display display = new PasteboardDisplay();
            // An empty anonymous subclass is enough content for analyzers that ignore their input.
            final ClipboardContent content = new ClipboardContent(display) { };
            // Asking for Chords on the event thread starts the chain: Notes first, then Chords.
            context.asyncExec(() -> content.hasDataOfType(Chords.class));
            // the UI thread is busy with an event of its own while the analyzers run
            context.asyncExec(() -> {
                try {
                    // The event waits until Notes exist and then 100 ms more, so the prerequisite
                    // step finishes while the event thread is occupied.
                    madeNotes.await(5, TimeUnit.SECONDS);
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            });
            List<?> chords = List.of();
            // Polls up to 40 times 50 ms, reading the objects on the event thread each time, and
            // expects exactly one Chords.
            for (int i = 0; i < 40 && chords.isEmpty(); i++) {
                Thread.sleep(50);
                chords = display.callOnEventThread(() -> content.getObjects(Chords.class));
            }
            assertEquals(1, chords.size());
        } finally {
            context.quit();
            context.awaitQuit();
        }
    }
}
