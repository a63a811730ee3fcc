package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A type of library file, known by its extensions; the registry of types tells the type of a file. Providers answer
 * for files no extension names (presets served by a preset discovery library).
 */
public abstract class FileLoader {
    private static final List<FileLoader> types = new CopyOnWriteArrayList<>();
    private static final List<FileLoaderProvider> providers = new CopyOnWriteArrayList<>();

    public static void register(FileLoader type) {
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    public static void register(FileLoaderProvider provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    /** The type of the file, or null when no registered type reads it. */
    public static FileLoader typeOf(File file) {
        FileTypes.registerAll();
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (FileLoader type : types) {
            if (type.accepts(name)) {
                return type;
            }
        }
        for (FileLoaderProvider provider : providers) {
            FileLoader type = provider.load(file);
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    /** Loads the entry's file with its type; null when no type reads it. */
    public static Object loadFile(FileEntry entry) {
        FileLoader type = typeOf(entry.toFile());
        return type == null ? null : type.load(entry.toFile());
    }

    /** The loaded form of a file of this type; the file itself unless the type loads it into an object. */
    public Object load(File file) {
        return file;
    }

    private boolean accepts(String lowerCaseName) {
        for (String extension : getFileExtensions()) {
            if (lowerCaseName.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    public String[] getFileExtensions() {
        return getExtensions();
    }

    /** The first of the type's extensions (without the dot), which files saved as the type get; "" when it has none. */
    public String getExtension() {
        String[] extensions = getExtensions();
        return extensions.length == 0 ? "" : extensions[0];
    }

    public String[] getExtensions() {
        return new String[0];
    }

    public String[] getMimeTypes() {
        return new String[0];
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public String getDisplayName() {
        return getName();
    }

    /** The coding of audio files of this type (their first extension), or null when it is no audio file type. */
    public String getAudioFormat() {
        String[] extensions = getFileExtensions();
        return getTypes().contains("audio_file") && extensions.length > 0 ? extensions[0] : null;
    }

    /** The type names items of this type are filed under. */
    public final List getTypes() {
        List types = new ArrayList();
        addTypes(types);
        return types;
    }

    /** Words that find items of this type in a search. */
    public final List getSearchTerms() {
        List terms = new ArrayList();
        addSearchTerms(terms);
        return terms;
    }

    public final List getCategories() {
        List categories = new ArrayList();
        addCategories(categories);
        return categories;
    }

    protected void addTypes(List types) {
    }

    protected void addSearchTerms(List terms) {
    }

    protected void addCategories(List categories) {
    }

    /** The order of the file types of a search index: by name. */
    public static final Comparator ORDER = Comparator.comparing(type -> ((FileLoader) type).getName());

    /** Adds to the list the types of the other list that it does not hold yet. */
    public static void merge(List list, List other) {
        for (Object type : other) {
            if (!list.contains(type)) {
                list.add(type);
            }
        }
    }

    /** Whether a search index keeps files of this type for searching; types may opt out. */
    public boolean isIndexed() {
        return true;
    }

    /** Whether files of this type can be filtered by their type: the type is filed under type names. */
    public boolean isFilterable() {
        return !getTypes().isEmpty();
    }

    /** Whether the file name is one of this type (by extension). */
    public boolean matchesName(String name) {
        return accepts(name.toLowerCase(Locale.ROOT));
    }

    /** Whether the lower-case search text abbreviates this type's name. */
    public boolean matchesAbbreviation(String lowerCaseText) {
        return !lowerCaseText.isEmpty() && getName().toLowerCase(Locale.ROOT).startsWith(lowerCaseText);
    }

    /** Whether the lower-case search text is one of this type's search terms. */
    public boolean matchesAlias(String lowerCaseText) {
        for (Object term : getSearchTerms()) {
            if (term.toString().toLowerCase(Locale.ROOT).equals(lowerCaseText)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
