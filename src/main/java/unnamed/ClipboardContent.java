package unnamed;

import com.drarovan.windowing_system.Display;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import static unnamed.DebugChecks.check;

/**
 * This class provides a flexible description of the state of a clipboard.
 */
public abstract class ClipboardContent {
    private final long creationTime = System.currentTimeMillis();
    final Display display;
    boolean notifyOnChange;
    private final List objects = new ArrayList(5);
    private final Map formatMap = new HashMap(5);
    private final List formats = new ArrayList(5);
    private final List lazyItems = new ArrayList(5);
    private final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();
    private Thread analyzerThread;
    private final Set analyzedSet = new HashSet();
    private boolean disposed;
    private volatile boolean moveAllowed = true;
    private ClipboardHandle handle;

    /**
     * Create a new clipboard content.
     * @param display the display this content resides on.
     */
    protected ClipboardContent(final Display display) {
        assert check(display != null);
        this.display = display;
    }

    /**
     * Dispose this clipboard content. After this content has been disposed,
     * any thread that is blocked waiting for an item in the content object's
     * queue will wake up.
     */
    public void dispose() {
        assert check(!disposed);
        disposed = true;
        // Place a wake-up task on the task queue, in case any thread is waiting
        // for it.
        taskQueue.offer(new WakeupTask(this));

        if (analyzerThread != null) {
            // Interrupt the analyzer thread, to wake it up if it is waiting for
            // a task.
            analyzerThread.interrupt();
        }
    }

    public long getCreationTime() {
        return creationTime;
    }

    /** Whether the source of dragged content lets a drop move it, rather than only copy it. */
    public boolean isMoveAllowed() {
        return moveAllowed;
    }

    public void setMoveAllowed(final boolean moveAllowed) {
        this.moveAllowed = moveAllowed;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Check if this content is available. The default implementation simply
     * returns true to always state that content is available.
     * @return true if this content is available, false otherwise
     */
    public boolean isAvailable() {
        return true;
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * Enable change notification for this content. If enabled, repaint() will
     * be called on the current display when analyzed items are added to this
     * content.
     */
    public void setNotifyOnChange(final boolean enabled) {
        this.notifyOnChange = enabled;
    }

    public boolean isNotifyOnChange() {
        return notifyOnChange;
    }

    /**
     * Check if this content is empty.
     * @return true if no objects are known to be present (but objects may be
     * produced by analyzers), false otherwise
     */
    public boolean isEmpty() {
        return objects.isEmpty() &&
                formats.isEmpty() &&
                lazyItems.isEmpty();
    }

    /**
     * Get all objects in this content. Note that only "raw" objects are
     * included in this list; use getAllDataOfType to include items from
     * lazy items.
     * @return a (fresh and mutable) list of all object in this content,
     * never null
     */
    public List getObjects() {
        return new ArrayList(objects);
    }

    /**
     * Check if this item contains data of the given type. Lazy items are
     * checked by their type without being evaluated. If no data is found,
     * analyzers that may extract such data are queued.
     * @param cls a class with a reasonable chance of matching an object in
     * this content, or a class that may extracted by an analyzer
     * @return true if an object or lazy item of the given type is present,
     * false otherwise
     */
    public boolean hasDataOfType(final Class cls) {
        for (Iterator iter = objects.iterator(); iter.hasNext();) {
            final Object object = iter.next();
            if (cls.isAssignableFrom(object.getClass())) {
                return true;
            }
        }
        for (Iterator iter = lazyItems.iterator(); iter.hasNext();) {
            final LazyClipboardItem item = (LazyClipboardItem) iter.next();
            assert check(item != null);
            if (cls.isAssignableFrom(item.getType())) {
                return true;
            }
        }
        runAnalyzersFor(cls);
        return false;
    }

    public boolean hasDataOfAnyType(final Class[] classes) {
        // Look for an object of any of the types.
        for (int i = 0; i < classes.length; i++) {
            final Class cls = classes[i];

            for (Iterator iter = objects.iterator(); iter.hasNext();) {
                final Object object = iter.next();
                if (cls.isAssignableFrom(object.getClass())) {
                    return true;
                }
            }
        }

        // Look for a lazy item of any of the types.
        for (Iterator iter = lazyItems.iterator(); iter.hasNext();) {
            final LazyClipboardItem item = (LazyClipboardItem) iter.next();
            assert check(item != null);
            final Class type = item.getType();
            for (int i = 0; i < classes.length; i++) {
                final Class cls = classes[i];
                if (cls.isAssignableFrom(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Object getDataOfType(final Class cls) {
        // Try to find an identically matching clipboard item.
        for (Iterator it = objects.iterator(); it.hasNext();) {
            final Object obj = it.next();
            if (cls.isAssignableFrom(obj.getClass())) {
                return obj;
            }
        }
        // Try to locate and evaluate a lazy clipboard item.
        final Iterator iter = lazyItems.iterator();
        while (iter.hasNext()) {
            final LazyClipboardItem item = (LazyClipboardItem) iter.next();
            assert check(item != null);
            if (cls.isAssignableFrom(item.getType())) {
                final Object value = item.getValue();
                addObject(value);
                // Make sure to remove the item from the input list to
                // avoid causing it to evaluate twice.
                iter.remove();
                return value;
            }
        }
        runAnalyzersFor(cls);

        // No data.
        return null;
    }

    /** The first object of the given type, lazy items evaluated: {@link #getDataOfType}. */
    public Object get(final Class cls) {
        return getDataOfType(cls);
    }

    /** All raw objects of this content: {@link #getObjects()}. */
    public List getItems() {
        return getObjects();
    }

    public List getObjects(final Class cls) {
        return getAllDataOfAnyType(new Class[] { cls });
    }

    /**
     * Get all data of the given types. Matching lazy items are evaluated and
     * their values added to this content.
     * @param classes an array of classes to extract entries for
     * @return a list of all entries, possibly empty
     */
    public List getAllDataOfAnyType(final Class[] classes) {
        final List list = new ArrayList(objects.size());

        for (Iterator it = objects.iterator(); it.hasNext();) {
            final Object object = it.next();
            for (int i = 0; i < classes.length; i++) {
                final Class cls = classes[i];
                if (cls.isAssignableFrom(object.getClass())) {
                    list.add(object);
                }
            }
        }

        final Iterator iter = lazyItems.iterator();
        while (iter.hasNext()) {
            final LazyClipboardItem item = (LazyClipboardItem) iter.next();
            assert check(item != null);
            final Class type = item.getType();
            for (int i = 0; i < classes.length; i++) {
                final Class cls = classes[i];
                if (cls.isAssignableFrom(type)) {
                    final Object value = item.getValue();
                    addObject(value);
                    // Make sure to remove the item from the input list to
                    // avoid causing it to evaluate twice.
                    iter.remove();
                    list.add(value);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Get plain text stored in this clipboard content object, if any. This is
     * a convenience method for getText("text/plain").
     * @return a string, or null if not found
     */
    public final String getPlainText() {
        return getText("text/plain");
    }

    /**
     * Get text data of the given format name. If the format exists, a
     * TextClipboardFormat object will be located, and the getText method in
     * that object will be called.
     * <p/>
     * Text read from a format is stored in this content too.
     * @param formatName a format name, such as "text/plain"
     * @return a string, or null if no such entry could be found
     */
    public String getText(final String formatName) {
        // Try to quickly find a string directly. This may or may not find it.
        if (formatName.equals("text/plain")) {
            final String text = (String) getDataOfType(String.class);
            if (text != null) {
                return text;
            }
        }

        // Try to look for a clipboard format.
        final ClipboardFormat format = getFormat(formatName);
        if (format instanceof TextClipboardFormat) {
            final TextClipboardFormat textFormat = (TextClipboardFormat) format;

            // Read the text directly from the clipboard format and store it
            // in this content object.
            final String text = textFormat.getText();
            if (text != null) {
                storeText(formatName, text);
            }
            return text;
        } else {
            return null;
        }
    }

    /**
     * Set the content of a string format.
     * <p/>
     * If the format is "text/plain", the text will also be stored as the
     * String object, replacing any String object present before.
     * @param formatName the name of the format, such as "text/plain", "text/html"
     * or some other unique string identifying the format
     * @param text the text to add, not null
     */
    public void setFormatData(final String formatName, final String text) {
        assert check(text != null);
        assert check(text.indexOf(0) < 0);
        storeText(formatName, text);
        assert check(getText(formatName).equals(text));
    }

    private void storeText(final String formatName,
            final String text) {
        assert check(formatName != null);
        assert check(text != null);
        // Interpret the string as a zero-terminated string by truncating it.
        final int pos = text.indexOf(0);
        final String actual = pos >= 0 ? text.substring(0, pos) : text;

        final ClipboardFormat format = getFormat(formatName);
        if (format instanceof NamedStringData) {
            final NamedStringData nsd = (NamedStringData) format;
            nsd.setData(actual);
        } else {
            // If the format exists but is not a string container, make sure to
            // remove it properly.
            if (format != null) {
                removeFormat(format);
            }
            final NamedStringData nsd = new NamedStringData(formatName, actual);
            addFormat(nsd);
        }

        // If this is a plain text string, populate the data object that
        // contains a string, replacing an existing one.
        if (formatName.equals("text/plain")) {
            final Object old = getDataOfType(String.class);
            if (old == null) {
                addObject(actual);
            } else {
                objects.set(objects.indexOf(old), actual);
            }
        }
    }

    /**
     * Add an object to this clipboard content.
     * <p/>
     * Note that it is illegal to call this method with null, a
     * LazyClipboardItem or a ClipboardFormat.
     * @param object the object to add
     */
    public void addObject(final Object object) {
        assert check(object != null);
        assert check(!(object instanceof LazyClipboardItem));
        assert check(!(object instanceof ClipboardFormat));

        if (object == null) {
            throw new NullPointerException();
        }
        if (!objects.contains(object)) {
            objects.add(object);
        }
    }

    public void addObjects(final Collection objs) {
        Iterator iter = objs.iterator();
        while (iter.hasNext()) {
            addObject(iter.next());
        }
    }

    /**
     * Add a lazy clipboard item. The given lazy clipboard item will be
     * stored for later reference. When a query is made for data of the type
     * stored in the item, its getValue method is called and the returned object
     * is added to this content.
     * @param item the item to add
     */
    public void addLazyItem(final LazyClipboardItem item) {
        assert check(item != null);
        assert check(!lazyItems.contains(item));
        assert check(item.getType() != null);
        lazyItems.add(item);
    }

    public boolean hasFormat(final String formatName) {
        assert check(formatName != null);
        assert check(!formatName.isEmpty());
        return getFormat(formatName) != null;
    }

    /**
     * Get all formats available in this content object.
     * @return a list of all clipboard formats available, possibly empty
     */
    public List getFormats() {
        return new ArrayList(formats);
    }

    public ClipboardFormat getFormat(final String formatName) {
        return (ClipboardFormat) formatMap.get(formatName);
    }

    /**
     * Call this method to add a new clipboard format. Only one format per
     * unique format name may be registered with the content object.
     * @param format the format to register, not null
     */
    protected void addFormat(final ClipboardFormat format) {
        assert check(format != null);
        final String formatName = format.getFormatName();
        assert check((formatName != null) &&
                (!(formatName.isEmpty())));
        assert check(getFormat(formatName) == null);

        formatMap.put(formatName, format);
        formats.add(format);
    }

    protected void removeFormat(final ClipboardFormat format) {
        assert check(format != null);
        final String formatName = format.getFormatName();
        assert check((formatName != null) &&
                (!(formatName.isEmpty())));
        assert check(getFormat(formatName) != null);

        formatMap.remove(formatName);
        formats.remove(format);
    }

    /**
     * Extract data of a certain type. If such data is already present, an
     * immediate return follows. Otherwise, analyzers will be queued if the
     * content is not empty.
     * @param cls class of data to ensure exists
     */
    public void ensureDataOfType(final Class cls) {
        assert check(cls != null);
        if (hasDataOfType(cls)) {
            return;
        }
        // Nothing to analyze in an empty content.
        if (isEmpty()) {
            return;
        }
        runAnalyzersFor(cls);
    }

    private void runAnalyzersFor(final Class cls) {
        // Note: This invokes the analysis thread but does not actually wait for
        // that task to be completed.
        final List analyzers = ClipboardAnalyzer.findAnalyzers(cls);
        for (Iterator it = analyzers.iterator(); it.hasNext();) {
            final ClipboardAnalyzer analyzer = (ClipboardAnalyzer) it.next();
            final boolean contains;
            synchronized (analyzedSet) {
                contains = analyzedSet.contains(analyzer);
            }
            // do not run the same analyzer more than once!
            if (!contains) {
                queueAnalyzer(analyzer);
            }
        }
    }

    private void queueAnalyzer(final ClipboardAnalyzer analyzer) {
        assert check(analyzer != null);
        assert check(display != null);
        if (analyzerThread == null) {
            analyzerThread = new AnalyzerThread(this, "Clipboard analyzer thread");
            analyzerThread.start();
        }
        try {
            taskQueue.put(new AnalyzeTask(this, analyzer));
        } catch (InterruptedException e) {
        }
    }

    private void processQueue() {
        assert check(taskQueue != null);
        // Continuously process tasks put onto the queue.
        while (true) {
            if (disposed) {
                break;
            }
            try {
                final Runnable task = (Runnable) taskQueue.take();
                assert check(task != null);
                task.run();
            } catch (InterruptedException e) {
            }
        }
    }

    private void runAnalyzer(final ClipboardAnalyzer analyzer) {
        assert check(analyzer != null);
        // Make sure to never run the same analyzer twice
        synchronized (analyzedSet) {
            if (analyzedSet.contains(analyzer)) {
                return;
            }
            analyzedSet.add(analyzer);
        }
        // If the analyzer has a prerequisite list, run the analyzers for the
        // prerequisites and ensure that one of them is present, or give up.
        // The check runs on the UI thread, once the items they found have
        // been added there.
        Class[] types = analyzer.getPrerequisites();
        if (types != null) {
            for (int i = 0,
                          len = types.length; i < len; i++) {
                final Class type = types[i];
                for (Iterator iter = ClipboardAnalyzer.findAnalyzers(type).iterator();
                        iter.hasNext();) {
                    final ClipboardAnalyzer p =
                            (ClipboardAnalyzer) iter.next();
                    runAnalyzer(p);
                }
            }
            if (!Boolean.TRUE.equals(display.callOnEventThread(() -> hasDataOfAnyType(types)))) {
                return;
            }
        }
        final List objs = new ArrayList();
        final List lazyItems = new ArrayList();
        // Perform the actual analysis.
        analyzer.analyze(this, objs, lazyItems);
        // Don't bother changing anything if nothing was changed.
        if (objs.isEmpty() && lazyItems.isEmpty()) {
            return;
        }
        // At this point, queue a task to (safely) add the new items.
        final Runnable task =
                new ContentChangedNotifier(this, objs, lazyItems);
        display.invokeOnUiThread(task);
    }

    @Override
    public String toString() {
        int index = 0;
        final StringBuilder result = new StringBuilder();
        for (Iterator iter = objects.iterator(); iter.hasNext();) {
            final Object object = iter.next();
            if (result.length() > 0) {
                result.append('\n');
            }
            result.append(index++);
            result.append(' ');
            result.append(object.getClass().getName());
            if (object instanceof ClipboardFormat) {
                final ClipboardFormat format = (ClipboardFormat) object;
                final String name = format.getFormatName();
                result.append('\t');
                result.append(name);
            }
        }
        return result.toString();
    }

    /**
     * Set the clipboard handle this content is associated with.
     * @param handle the handle to associate with this clipboard content object
     */
    /** Whether the content is valid: not yet disposed. */
    public boolean isValid() {
        return !isDisposed();
    }

    /** Whether the content belongs to the general clipboard rather than to a drag. */
    public boolean isGlobal() {
        return !dragged;
    }

    public boolean isDragged() {
        return dragged;
    }

    public void setDragged(final boolean dragged) {
        this.dragged = dragged;
    }

    /** Freezes the content: it is being transferred and is not to change any more. */
    public void freeze() {
        frozen = true;
    }

    public boolean isFrozen() {
        return frozen;
    }

    private boolean dragged;
    private boolean frozen;

    protected void setHandle(final ClipboardHandle handle) {
        this.handle = handle;
    }

    /** The thread that runs the analyzers of a content, one task of its queue after the other. */
    private static final class AnalyzerThread extends Thread {
        private final ClipboardContent content;

        AnalyzerThread(final ClipboardContent content, final String name) {
            super(name);
            this.content = content;
            setDaemon(true);
        }

        @Override
        public void run() {
            content.processQueue();
        }
    }

    /** Runs one analyzer on a content. */
    private static final class AnalyzeTask implements Runnable {
        private final ClipboardContent content;
        private final ClipboardAnalyzer analyzer;

        AnalyzeTask(final ClipboardContent content, final ClipboardAnalyzer analyzer) {
            this.content = content;
            this.analyzer = analyzer;
        }

        @Override
        public void run() {
            content.runAnalyzer(analyzer);
        }
    }
}
