package unnamed;

import java.io.File;
import java.util.ArrayList;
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

    @Override
    public String toString() {
        return getDisplayName();
    }
}
