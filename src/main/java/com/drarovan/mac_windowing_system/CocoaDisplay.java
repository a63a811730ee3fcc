/*
 * Connects the platform-independent Display to native Cocoa code through native methods and
 * callback handlers. The constructor picks a render strategy first, trying Metal and otherwise
 * logging OpenGL and using a CoreVideo strategy. A double-buffered strategy is then driven by a
 * CoreVideo display link; any other strategy is driven by a fallback frame timer. Callers on the
 * UI thread post work to the native main thread with runOnMainThread or
 * runOnMainThreadWithTimeout. Native code calls back through registerEventThread, the handle*
 * methods, readClipboardBytes and computeTimestamp. The clipboardData field is shared by clipboard
 * writes, drags, postDragEvent and global pasteboard reads, and dispose stops whichever frame
 * source the constructor started.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.io.ReaderUtil;
import com.drarovan.base.io.StreamUtil;
import com.drarovan.graphics.GraphicsSystem;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RenderProperties;
import com.drarovan.graphics.cairo.CairoGraphicsSystem;
import com.drarovan.graphics.cairo.freetype.CairoFreeTypeFontSystem;
import com.drarovan.windowing_system.BitmapSurface;
import com.drarovan.windowing_system.CustomMouseCursor;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayEventSource;
import com.drarovan.windowing_system.DragCallback;
import com.drarovan.windowing_system.DragEvent;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.FrameTimer;
import com.drarovan.windowing_system.Monitor;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.PlatformKind;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.StandardMouseCursors;
import com.drarovan.windowing_system.TextInputClient;
import com.drarovan.windowing_system.TextInputSession;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import unnamed.Assertions;
import unnamed.Clipboard;
import unnamed.ClipboardContent;
import unnamed.ClipboardFormat;
import unnamed.DisplayEventProcessor;
import unnamed.DisplayFocusProcessor;
import unnamed.DisplayHideProcessor;
import unnamed.DisplayInputProcessor;
import unnamed.DisplayTouchProcessor;
import unnamed.DragSource;
import unnamed.FileClipboardContent;
import unnamed.FileEntry;
import unnamed.MathUtil;
import unnamed.OpenFilesEvent;
import unnamed.StreamClipboardFormat;
import unnamed.TextClipboardFormat;

class CocoaDisplay extends Display
{
    private final DisplayEventSource eventSource;
    /**
     * Set by setDragSource; while it is null, or its native drag option is disabled,
     * startDragFromWindow does nothing.
     */
    private DragSource dragSource;
    /**
     * Holds the relative-mouse-mode flag; the native association call receives its negation.
     */
    private boolean mouseAssociated;
    /**
     * Set at the end of startDragFromWindow and cleared only by cancelDrag; isDragging reports it.
     */
    private boolean dragInProgress;
    /**
     * Content offered to the native side: global pasteboard reads in readClipboardBytes use it,
     * and drags store their payload here; setClipboard replaces it.
     */
    private ClipboardContent clipboardData;
    private DragCallback dragCallback;
    /**
     * Maps each registered custom cursor to its integer id, numbered after the standard cursors.
     */
    private final Map cursorIds = new HashMap<>(10);
    /**
     * Reset to false whenever a drag is started.
     */
    public boolean dragCancelled;
    /**
     * Stays null until the first registerEventThread call, and isEventThread falls back to "not
     * the UI thread" while it is null.
     */
    private Thread eventThread;
    /**
     * True between beginEventBatch and endEventBatch; while it is set, runOnMainThreadWithTimeout
     * posts work without waiting for it.
     */
    private boolean eventBatching;
    private final RenderStrategyBase renderStrategy;
    private final CoreVideoDisplayLink displayLink;
    /**
     * Runs only when the render strategy is not double buffered, in which case no display link
     * exists.
     */
    private final FrameTimer fallbackTimer = new FrameTimer(this, 60.0);
    /**
     * This field, lastEventTime and lastSystemTime form the anchor that computeTimestamp uses to
     * map native event times onto wall-clock time.
     */
    private boolean firstTimestamp = true;
    private long lastEventTime = 0L;
    private long lastSystemTime = 0L;
    /**
     * Session last handed to native code by setTextInputSession; null when no session is active.
     */
    private CocoaTextInputSession activeTextSession;

    protected CocoaDisplay(final String displayName, final DisplayEventSource eventSource, final WindowingSystem windowingSystem) {
        super(windowingSystem);
        this.eventSource = eventSource;
        // Must run before useDisplayLink, which asks this strategy whether it double-buffers.
        this.renderStrategy = this.createRenderStrategy();
        if (this.useDisplayLink()) {
            displayLink = new CoreVideoDisplayLink(this);
            this.displayLink.startDisplayLink();
        }
        else {
            displayLink = null;
            this.fallbackTimer.start();
        }
        // Native initialisation runs only after the render strategy and the frame source exist.
        this.init();
    }

    /**
     * Returns the shared Cairo/FreeType graphics system; getGraphicsSystem goes through this
     * method on every call.
     */
    public CairoGraphicsSystem createGraphicsSystem() {
        return CairoFreeTypeFontSystem.getGraphicsSystem();
    }

    private native void init();

    @Override
    public void dispose() {
        if (this.displayLink != null) {
            this.displayLink.stopDisplayLink();
            this.displayLink.release();
        }
        else {
            this.fallbackTimer.stop();
        }
        if (this.renderStrategy != null) {
            this.renderStrategy.dispose();
        }
        stopEventLoopThread();
    }

    @Override
    public boolean isEventThread() {
        if (this.eventThread == null) {
            return !this.isUiThread();
        }
        return Thread.currentThread() == this.eventThread;
    }

    /**
     * Fire-and-forget variant: a timeout of 0 never waits, and the boolean result is dropped.
     */
    final void runLater(final Runnable runnable) {
        this.runOnMainThreadWithTimeout(runnable, 0);
    }

    /**
     * With a nonzero timeout and no event batch open, the runnable is wrapped in a
     * SemaphoreReleasingTask, and the caller waits up to timeout milliseconds for a permit. The
     * result is true only if the permit arrives in time; interruption yields false. In every other
     * case the runnable is posted inside an ExceptionReportingTask and false is returned at once.
     * For example, timeout 0 returns false immediately, and timeout 500 during a batch also
     * returns false without waiting.
     */
    final boolean runOnMainThreadWithTimeout(final Runnable runnable, final int timeout) {
        assert Assertions.check(runnable != null);
        assert Assertions.check(timeout >= 0);
        assert Assertions.check(this.isUiThread());
        if (timeout != 0 && !this.eventBatching) {
            final Semaphore lock = new Semaphore(0);
            runOnMainThread(new SemaphoreReleasingTask(this, runnable, lock));
            try {
                return lock.tryAcquire(1, timeout, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e) {
                return false;
            }
        }
        runOnMainThread(new ExceptionReportingTask(this, runnable));
        return false;
    }

    static native void runOnMainThread(final Runnable p0);

    /**
     * Batches must alternate begin/end on the event thread; the assertions reject nesting and
     * unmatched ends.
     */
    void beginEventBatch() {
        assert Assertions.check(this.isEventThread());
        assert Assertions.check(!this.eventBatching);
        this.eventBatching = true;
    }

    void endEventBatch() {
        assert Assertions.check(this.isEventThread());
        assert Assertions.check(this.eventBatching);
        this.eventBatching = false;
    }

    /**
     * The first caller becomes the event thread and is renamed. Later calls must come from that
     * same thread, which the assertion checks.
     */
    void registerEventThread() {
        assert Assertions.check(this.eventThread != null ? (Thread.currentThread() == this.eventThread) : true);
        if (this.eventThread == null) {
            this.eventThread = Thread.currentThread();
            this.eventThread.setName("Cocoa Event Thread");
        }
    }

    private static native void stopEventLoopThread();

    @Override
    public DisplayEventSource getEventSource() {
        return this.eventSource;
    }

    @Override
    public native void beginEventProcessing();

    @Override
    public native void endEventProcessing();

    @Override
    public TitledWindowHandle createTitledWindow(final TitledWindowHandle parent, final int x, final int y, final int width, final int height, final boolean decorated, final boolean resizable, final boolean opaque) {
        assert Assertions.check(parent == null || parent.getDisplay() == this);
        assert Assertions.check(opaque);
        final CocoaTitledWindowHandle window = new CocoaTitledWindowHandle(this, (CocoaTitledWindowHandle) parent, x, y, width, height, decorated, opaque);
        window.initialize();
        return window;
    }

    @Override
    public PopupWindowHandle createPopupWindow(final int x, final int y, final int width, final int height) {
        final CocoaPopupWindowHandle window = new CocoaPopupWindowHandle(this, x, y, width, height);
        window.initialize();
        return window;
    }

    @Override
    public FileDialog createFileDialog() {
        return new CocoaFileDialog(this);
    }

    @Override
    public BitmapSurface createBitmapSurface(final int width, final int height, final PixelFormat formatHint) {
        return new CocoaBitmapSurface(this, width, height, formatHint);
    }

    @Override
    public double getDoubleClickTime() {
        // Keeps the user's setting within 250–750 ms: a system value of 1000 gives 750, and 100
        // gives 250.
        return MathUtil.clamp(getUserDoubleClickTimeInMS(), 250.0, 750.0);
    }

    private static native double getUserDoubleClickTimeInMS();

    @Override
    public PlatformKind getPlatformKind() {
        return PlatformKind.MAC;
    }

    private boolean useDisplayLink() {
        // Double-buffered strategies are paced by the CoreVideo display link; all others use the
        // fallback timer.
        return this.renderStrategy.usesDoubleBuffering();
    }

    @Override
    public boolean supportsRelativeMouseMode() {
        return true;
    }

    @Override
    public boolean supportsCustomMouseCursors() {
        return true;
    }

    @Override
    public void setRelativeMouseMode(final boolean associated) {
        this.mouseAssociated = associated;
        associateMouseAndMouseCursorPosition(!this.mouseAssociated);
    }

    public static native void associateMouseAndMouseCursorPosition(final boolean p0);

    @Override
    public void registerMouseCursor(final CustomMouseCursor cursor, final FileEntry path) {
        assert Assertions.check(path.exists());
        assert Assertions.verify(!this.cursorIds.containsKey(cursor));
        final int cursorId = StandardMouseCursors.getCount() + this.cursorIds.size();
        this.cursorIds.put(cursor, cursorId);
        try {
            path.withFile(new CursorStyleRegistration(this, cursorId, cursor));
        }
        catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns -1 for a cursor that was never registered.
     */
    int getMouseCursorId(final MouseCursor cursor) {
        assert Assertions.verify(this.cursorIds.containsKey(cursor));
        if (this.cursorIds.containsKey(cursor)) {
            return (Integer) this.cursorIds.get(cursor);
        }
        return -1;
    }

    static native void registerMouseCursorStyle(final int p0, final String p1, final double p2, final double p3);

    @Override
    public void setDragAndDropMouseCursors(final MouseCursor copy, final MouseCursor move, final MouseCursor link, final MouseCursor none) {
        setDragAndDropCursors(this.getMouseCursorId(copy), this.getMouseCursorId(move), this.getMouseCursorId(link), this.getMouseCursorId(none));
    }

    private static native void setDragAndDropCursors(final int p0, final int p1, final int p2, final int p3);

    /**
     * The drag source is stored and also dispatched through the Display as an event.
     */
    void setDragSource(final DragSource dragSource) {
        this.dragSource = dragSource;
        this.dispatchEvent(dragSource);
    }

    @Override
    protected void setNativeClipboardContent(final ClipboardContent clipboard) {
        final boolean global = clipboard.isGlobal();
        clearNativeClipboard(global);
        this.writePasteboard(clipboard, new ClipboardWriter(this, global));
    }

    /**
     * Writes in strict priority order. Files go out as file URLs. If no file URL was written,
     * strings go out as plain UTF-8 text. If there is still nothing, each format with a native
     * type is written, text formats read fully as text and stream formats read fully as bytes.
     * Only when nothing at all was written does the writer fall back to the internal format.
     * Content holding both a File and a String therefore produces only the file URL.
     */
    private void writePasteboard(final ClipboardContent clipboard, final PasteboardWriter writer) {
        boolean dataWritten = false;
        final List<File> files = clipboard.getObjects(File.class);
        for (final File file : files) {
            try {
                // A file whose URL cannot be formed is logged and skipped; if every file fails,
                // the string pass runs instead.
                final URL url = file.toURI().toURL();
                writer.writeText("public.file-url", url.toString());
                dataWritten = true;
            }
            catch (MalformedURLException ex) {
                CocoaWindowingSystem.log.error(ex);
            }
        }
        if (!dataWritten) {
            for (final String text : (List<String>) clipboard.getObjects(String.class)) {
                writer.writeText("public.utf8-plain-text", text);
                dataWritten = true;
            }
        }
        if (!dataWritten) {
            for (final ClipboardFormat format : (List<ClipboardFormat>) clipboard.getFormats()) {
                final String nativeFormat = convertMimeTypeToNativeDataType(format.getFormatName());
                // A format whose MIME type has no native equivalent is skipped silently.
                if (nativeFormat != null) {
                    if (format instanceof TextClipboardFormat) {
                        try {
                            final TextClipboardFormat textFormat = (TextClipboardFormat) format;
                            writer.writeText(nativeFormat, ReaderUtil.readFully(textFormat.openReader()));
                            dataWritten = true;
                        }
                        catch (IOException e) {
                            CocoaWindowingSystem.log.error(e);
                        }
                    }
                    else if (format instanceof StreamClipboardFormat) {
                        try {
                            final StreamClipboardFormat streamFormat = (StreamClipboardFormat) format;
                            writer.writeData(nativeFormat, StreamUtil.readFully(streamFormat.openStream()));
                            dataWritten = true;
                        }
                        catch (IOException e) {
                            CocoaWindowingSystem.log.error(e);
                        }
                    }
                }
            }
        }
        if (!dataWritten) {
            writer.writeInternalFormat();
        }
    }

    protected byte[] readClipboardBytes(final String type, final boolean global) {
        // Global requests read the content offered by this display (clipboardData); other requests
        // read the Display clipboard's content. Either way, no content gives null.
        final ClipboardContent clipboardContent = global ? this.clipboardData : this.getClipboard().getContent();
        if (clipboardContent == null) {
            return null;
        }
        return this.readPasteboardBytes(clipboardContent, type);
    }

    /**
     * The native type is first converted to a MIME type. Stream formats are returned as raw bytes,
     * and text formats are encoded as UTF-8. Null is returned for an unmapped type, a missing
     * format, any other format kind, or an I/O failure.
     */
    private byte[] readPasteboardBytes(final ClipboardContent clipboard, final String type) {
        assert Assertions.verify(clipboard != null);
        assert Assertions.verify(clipboard.isValid());
        assert Assertions.verify(type != null);
        assert Assertions.verify(!type.isEmpty());
        final String mimeType = convertNativeDataTypeToMimeType(type);
        if (mimeType != null) {
            final ClipboardFormat format = clipboard.getFormat(mimeType);
            if (format != null) {
                if (format instanceof StreamClipboardFormat) {
                    try {
                        final StreamClipboardFormat streamFormat = (StreamClipboardFormat) format;
                        return StreamUtil.readFully(streamFormat.openStream());
                    }
                    catch (IOException ex) {
                        return null;
                    }
                }
                if (format instanceof TextClipboardFormat) {
                    try {
                        final TextClipboardFormat textFormat = (TextClipboardFormat) format;
                        return ReaderUtil.readBytes(textFormat.openReader(), StandardCharsets.UTF_8, false);
                    }
                    catch (IOException ex2) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    static native void setClipboardToInternalFormat(final boolean p0);

    private static native void clearNativeClipboard(final boolean p0);

    static native void copyTextToNativeClipboard(final String p0, final String p1, final boolean p2);

    static native void copyDataToNativeClipboard(final byte[] p0, final String p1, final boolean p2);

    @Override
    public boolean isDragging() {
        return this.dragInProgress;
    }

    /**
     * The content must be unfrozen, not already dragged, and belong to this display, and no drag
     * may be running. If there is no drag source or its native drag option is off, the call
     * returns without changing anything. Otherwise the content is marked dragged and frozen, the
     * callback and content are recorded, and the native drag start is posted to the main thread.
     */
    void startDragFromWindow(final DragCallback dragCallback, final FileClipboardContent clipboard, final CocoaTopLevelWindowHandle window) {
        assert Assertions.check(clipboard != null);
        assert Assertions.check(!clipboard.isFrozen());
        assert Assertions.check(!clipboard.isDragged());
        assert Assertions.check(!this.isDragging());
        assert Assertions.verify(clipboard.getDisplay() == this);
        if (this.dragSource == null || !this.dragSource.getNativeDragOption().isEnabled()) {
            return;
        }
        clipboard.setDragged(true);
        clipboard.freeze();
        this.dragCancelled = false;
        this.dragCallback = dragCallback;
        this.clipboardData = clipboard;
        this.runLater(() -> {
            // Same priority as pasteboard writes: files win over text, and the internal type is
            // used only when neither is present.
            final List<File> fileList = clipboard.getObjects(File.class);
            if (!fileList.isEmpty()) {
                final List urlList = new ArrayList(fileList.size());
                for (final File file : fileList) {
                    try {
                        urlList.add(file.toURI().toURL().toString());
                    } catch (MalformedURLException e) {
                        CocoaWindowingSystem.log.error(e);
                    }
                }

                String[] urls = (String[])urlList.toArray(new String[fileList.size()]);
                CocoaDisplay.startFileDragAndDrop(window.getNativeHandle(), urls);
            } else {
                List textList = clipboard.getObjects(String.class);
                if (!textList.isEmpty()) {
                    String[] texts = (String[])textList.toArray(new String[textList.size()]);
                    CocoaDisplay.startTextDragAndDrop(window.getNativeHandle(), texts);
                } else {
                    CocoaDisplay.startInternalDragAndDrop(window.getNativeHandle());
                }
            }

        });
        // Set on the calling thread right after posting, so isDragging is already true before the
        // native drag has actually started.
        this.dragInProgress = true;
        assert Assertions.check(this.isDragging());
    }

    private static native void startFileDragAndDrop(final long p0, final String[] p1);

    private static native void startTextDragAndDrop(final long p0, final String[] p1);

    private static native void startInternalDragAndDrop(final long p0);

    /**
     * Drag state is reset only while a drag is running, but the offered content is always cleared.
     * setClipboard then schedules the old content for handling.
     */
    public void cancelDrag() {
        if (this.dragInProgress) {
            this.dragInProgress = false;
            this.dragCallback = null;
        }
        this.clearClipboard();
    }

    void postDragEvent(final DragEvent event) {
        // Both fields are read once, so the posted runnable receives a matching callback/content
        // pair even if cancelDrag clears them before it runs. Events that arrive with no offered
        // content are dropped.
        final DragCallback dc = this.dragCallback;
        final ClipboardContent cc = this.clipboardData;
        if (cc != null) {
            this.invokeLater(new PostRenderRunnable(this, dc, event, cc));
        }
    }

    @Override
    public void flush() {
    }

    public static native byte[] getRawClipboardData(final String p0, final String p1, final boolean p2);

    public static native String[] getTextualClipboardData(final String p0, final String p1, final boolean p2);

    public static native String convertNativeDataTypeToMimeType(final String p0);

    public static native String convertMimeTypeToNativeDataType(final String p0);

    /**
     * Called when the native pasteboard changes. The Display clipboard is cleared and then given a
     * ClipboardImporter built from the reported type selection and available types. The assertion
     * rejects updates that carry the internal marker type.
     */
    protected void handleUpdateClipboardEvent(final String typeSelection, final String[] availableTypes) {
        assert Assertions.verify(!containsInternalType(availableTypes));
        final Clipboard clipboard = this.getClipboard();
        final ClipboardImporter importer = new ClipboardImporter(this, typeSelection, availableTypes, false);
        clipboard.clear();
        clipboard.setContent(importer);
    }

    protected void handleOpenFileEvent(final String path) {
        // NFC composes decomposed characters, so a path whose accented letters arrive as base
        // letter plus combining mark compares equal to the same path written in composed form.
        final String normalizedPath = Normalizer.normalize(path, Normalizer.Form.NFC);
        this.dispatchEvent(new OpenFilesEvent(this, new String[] {normalizedPath}));
    }

    /**
     * Each native application notification below becomes one event object, dispatched through the
     * Display.
     */
    protected void handleApplicationHideEvent() {
        this.dispatchEvent(new DisplayHideProcessor(this));
    }

    protected void handleApplicationUnhideEvent() {
        this.dispatchEvent(new DisplayTouchProcessor(this));
    }

    protected void handleApplicationActivateEvent() {
        this.dispatchEvent(new DisplayEventProcessor(this));
    }

    protected void handleApplicationDeactivateEvent() {
        this.dispatchEvent(new DisplayInputProcessor(this));
    }

    protected void handleApplicationTerminateEvent() {
        this.dispatchEvent(new DisplayFocusProcessor(this));
    }

    public ClipboardContent getClipboardData() {
        return this.clipboardData;
    }

    public void setClipboard(final ClipboardContent clipboardData) {
        // Before the field is replaced, the outgoing content is handed to a DisplayRenderRunnable
        // through invokeLater; passing null simply clears the field.
        final ClipboardContent oldClipboardData = this.clipboardData;
        if (oldClipboardData != null) {
            this.invokeLater(new DisplayRenderRunnable(this, oldClipboardData));
        }
        this.clipboardData = clipboardData;
    }

    public void clearClipboard() {
        this.setClipboard(null);
    }

    /**
     * Scans every entry without stopping early, and is true if any entry equals the internal
     * marker type.
     */
    private static boolean containsInternalType(final String[] availableTypes) {
        boolean containsInternalType = false;
        for (final String type : availableTypes) {
            if (type.equals("BWInternalPboardType")) {
                containsInternalType = true;
            }
        }
        return containsInternalType;
    }

    public RenderStrategyBase createRenderStrategy() {
        // A NativeDialogException from the Metal constructor is logged as info, and the CoreVideo
        // strategy with ARGB32 is used instead. The constructor calls this before anything else
        // depends on the strategy.
        MetalRenderStrategy strategy = null;

        try {
            strategy = new MetalRenderStrategy(PixelFormat.ARGB32);
        } catch (NativeDialogException e) {
            CocoaWindowingSystem.log.info(e.getMessage());
        }

        if (strategy != null) {
            CocoaWindowingSystem.log.info("Using Metal graphics ...");
            return strategy;
        } else {
            CocoaWindowingSystem.log.info("Using OpenGL graphics ...");
            return new CoreVideoRenderStrategy(new RenderProperties(PixelFormat.ARGB32, true));
        }
    }

    public RenderStrategyBase getRenderStrategy() {
        return this.renderStrategy;
    }

    // Maps a native event time onto System.currentTimeMillis(), never returning a time in the future.
    long computeTimestamp(final long coreTime) {
        assert Assertions.check(this.isEventThread());
        assert Assertions.check(coreTime > 0L);
        final long systemTime = System.currentTimeMillis();
        long time;
        if (this.firstTimestamp) {
            this.firstTimestamp = false;
            // The first event fixes the anchor: its native time is paired with the current
            // wall-clock time.
            time = (this.lastSystemTime = systemTime);
            this.lastEventTime = coreTime;
        }
        else {
            // Later events add the native time elapsed since the anchor to the anchored wall-clock
            // time, so coreTime must be in milliseconds. For example, with anchors 1,000,000
            // (system) and 5,000 (event), a coreTime of 5,200 gives 1,000,200.
            time = coreTime - this.lastEventTime + this.lastSystemTime;
            // A result ahead of the clock is cut to the current time and the anchor is moved to
            // this event. In the example above, a current time of 1,000,150 returns 1,000,150 and
            // re-anchors on 5,200.
            if (time > systemTime) {
                time = (this.lastSystemTime = systemTime);
                this.lastEventTime = coreTime;
            }
        }
        assert Assertions.check(checkTimestamp(time));
        return time;
    }

    /**
     * Asserts that the timestamp is not in the future and at most 10,000 ms old. It always returns
     * true, so it can sit inside an assert statement.
     */
    private static boolean checkTimestamp(final long timestamp) {
        final long delta = System.currentTimeMillis() - timestamp;
        assert Assertions.check(delta >= 0L);
        assert Assertions.check(delta <= 10000L);
        return true;
    }

    @Override
    protected TextInputSession createTextInputSession(final TextInputClient textInput) {
        assert Assertions.check(this.isUiThread());
        return new CocoaTextInputSession(this, textInput);
    }

    @Override
    protected void activateTextInputSession(final TextInputSession session) {
        assert Assertions.check(this.isUiThread());
        this.runOnMainThread(() -> this.setTextInputSession((CocoaTextInputSession) session));
    }

    @Override
    protected void deactivateTextInputSession(final TextInputSession session) {
        assert Assertions.check(this.isUiThread());
        this.runOnMainThread(() -> this.setTextInputSession(null));
    }

    CocoaTextInputSession getActiveTextSession() {
        return this.activeTextSession;
    }

    /**
     * Repeating the active session is a no-op and skips the native call. Deactivation arrives here
     * as null, which clears the native session.
     */
    private void setTextInputSession(final CocoaTextInputSession session) {
        assert Assertions.check(this.isEventThread());
        if (session == this.activeTextSession) {
            return;
        }
        this.activeTextSession = session;
        setCocoaTextInputSession(session);
    }

    private static native void setCocoaTextInputSession(final CocoaTextInputSession p0);

    @Override
    public DoublePoint fromNativeScreenPosition(final double x, final double y) {
        Monitor monitor = this.getMonitorAtNativePosition((float) x, (float) y);
        if (monitor == null) {
            assert Assertions.check(false);
            final List monitors = this.getMonitors();
            if (monitors.isEmpty()) {
                return new DoublePoint(x, y);
            }
            monitor = (Monitor) monitors.get(0);
        }
        final double xScale = (double) monitor.getWidth() / monitor.getNativeWidth();
        final double yScale = (double) monitor.getHeight() / monitor.getNativeHeight();
        // Native screen coordinates have their origin at the bottom
        return new DoublePoint(monitor.getX() + (x - monitor.getNativeX()) * xScale, monitor.getY() + (monitor.getNativeY() + monitor.getNativeHeight() - y) * yScale);
    }

    /** Converts a position of the display to the platform's screen coordinates (origin at the bottom). */
    public DoublePoint convertToScreenPoint(final double x, final double y) {
        // A zero-size rectangle reuses the rectangle conversion, and only its origin is kept.
        final DoubleRectangle rect = this.convertToScreenRect(new Rectangle(x, y, 0, 0));
        return new DoublePoint(rect.getX(), rect.getY());
    }

    /**
     * Inverse of fromNativeScreenPosition. The scale is native over logical, y is flipped within
     * the monitor's logical height, and that flipped value is then scaled. On the same 1440x900 /
     * 2880x1800 monitor, (50, 50) gives screenY 850 and a native point of (100, 1700). Width and
     * height are scaled by the same factors, and the fallbacks are those of
     * fromNativeScreenPosition.
     */
    public DoubleRectangle convertToScreenRect(final Rectangle gRect) {
        final double x = gRect.getX();
        final double y = gRect.getY();
        Monitor monitor = this.getMonitorAtPosition((float) x, (float) y);
        if (monitor == null) {
            assert Assertions.check(false);
            final List monitors = this.getMonitors();
            if (monitors.isEmpty()) {
                return gRect.toDoubleRectangle();
            }
            monitor = (Monitor) monitors.get(0);
        }
        final double scaleX = monitor.getNativeWidth() / monitor.getWidth();
        final double scaleY = monitor.getNativeHeight() / monitor.getHeight();
        final double screenX = monitor.getNativeX() + (x - monitor.getX()) * scaleX;
        final double screenY = monitor.getHeight() - (y - monitor.getY());
        final double screenY2 = monitor.getNativeY() + screenY * scaleY;
        final double width = gRect.getWidth() * scaleX;
        final double height = gRect.getHeight() * scaleY;
        return new DoubleRectangle(screenX, screenY2, width, height);
    }

    static native void invalidateCharacterCoordinates();

    static native void discardMarkedText();

    @Override
    public GraphicsSystem getGraphicsSystem() {
        return this.createGraphicsSystem();
    }
}
