package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static unnamed.DebugChecks.check;

/**
 * Base class for clipboard analyzers. Clipboard analyzers analyze the
 * contents of the clipboard and extract useful objects.
 */
public abstract class ClipboardAnalyzer {

    /**
     * Global registry shared by all contents; register adds to it under the list's own lock.
     */
    private static final List analyzers = new ArrayList();
    private static CrashHandler crashHandler;

    static {
        // FileDropHandler is registered when the class loads, so the registry always holds at
        // least one analyzer.
        register(new FileDropHandler());
    }

    /**
     * Register a clipboard analyzer globally. Confirms that the given analyzer
     * is not already registered. The list of global analyzers can be fetched by
     * calling {@link #findAnalyzers}.
     * @param analyzer the analyzer to register
     */
    public static void register(final ClipboardAnalyzer analyzer) {
        assert check(analyzer != null);
        // The duplicate check runs only when assertions are enabled; otherwise the analyzer is
        // added a second time.
        assert check(!analyzers.contains(analyzer));
        synchronized (analyzers) {
            analyzers.add(analyzer);
        }
    }

    public static void setCrashHandler(final CrashHandler crashHandler) {
        ClipboardAnalyzer.crashHandler = crashHandler;
    }

    /**
     * Without a handler set, the throwable is dropped.
     */
    static void reportCrash(final Throwable throwable) {
        if (crashHandler != null) {
            crashHandler.handleCrash(throwable);
        }
    }

    /**
     * Find all clipboard analyzers that can (conceivably) extract instances of
     * the given type.
     * @param cls the class of objects to find analyzers for
     * @return a list of analyzers, possibly empty
     */
    public static List findAnalyzers(Class cls) {
        List list = new ArrayList(analyzers.size());
        for (Iterator iter = analyzers.iterator(); iter.hasNext();) {
            final ClipboardAnalyzer analyzer = (ClipboardAnalyzer) iter.next();
            assert check(analyzer != null);
            Class<?>[] classes = analyzer.getTypes();
            for (int i = 0; i < classes.length; i++) {
                final Class<?> a = classes[i];
                // Matches in either direction, so an analyzer producing a subtype or a supertype
                // of cls is returned. Asking for Object returns every analyzer with at least one
                // type. The break adds each analyzer at most once.
                if (cls.isAssignableFrom(a) || a.isAssignableFrom(cls)) {
                    list.add(analyzer);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Get a list of all types that are required to be present in order for this
     * analyzer to be run. If none of the classes returned is present in the
     * current content, the analyzer is not run. It is entirely optional for
     * this analyzer to override this method.
     * @return an array of class objects, or null if this analyzer does not have
     * any prerequisites
     */
    public Class[] getPrerequisites() {
        // Null skips the prerequisite check in ClipboardContent.runAnalyzer.
        return null;
    }

    /**
     * Get a list of all types of items this analyzer can create.
     * @return an array of class objects
     */
    public abstract Class[] getTypes();

    /**
     * Analyze the given content and collect the extracted objects and lazy
     * items.
     * @param content the content to analyze
     * @param objects receives the extracted objects
     * @param lazyItems receives the extracted lazy items
     */
    protected abstract void analyze(ClipboardContent content,
            List<Object> objects, List<Object> lazyItems);
}
