package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * A folder of localization files: {@code .properties} files with lines {@code key=value}, the values
 * Java-escaped. Each key stands in one file; new keys go to the default file.
 */
public class LocalizationStore {
    private final File folder;
    private final String defaultFileName;

    /**
     * @param folder          the folder of the files.
     * @param defaultFileName the file that new keys are written to.
     */
    public LocalizationStore(File folder, String defaultFileName) {
        this.folder = folder;
        this.defaultFileName = defaultFileName;
    }

    public File getFolder() {
        return folder;
    }

    /**
     * Returns the value of a key.
     *
     * @param key      the key name.
     * @param unescape if set, the value is unescaped; otherwise it is returned as it stands in the file.
     * @return the value or {@code null} if no file holds the key.
     * @throws IllegalStateException if the files cannot be read.
     */
    public String getValue(String key, boolean unescape) {
        String fileName = getFileName(key);
        if (fileName == null) {
            return null;
        }
        for (String line : readLines(new File(folder, fileName))) {
            if (keyOf(line).equals(key)) {
                String value = line.substring(line.indexOf('=') + 1);
                return unescape ? StringEscapeUtils.unescapeJava(value) : value;
            }
        }
        return null;
    }

    /**
     * @return the name of the file that holds the key, or the default file if none does.
     */
    public String getFileName(String key) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".properties"));
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                for (String line : readLines(file)) {
                    if (keyOf(line).equals(key)) {
                        return file.getName();
                    }
                }
            }
        }
        return defaultFileName;
    }

    /**
     * Stores a value, escaped, in the file that holds the key, or adds the key to the default file.
     */
    public void setValue(String key, String value) throws IOException {
        File file = new File(folder, getFileName(key));
        List<String> lines = file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        String entry = key + "=" + StringEscapeUtils.escapeJava(value);
        boolean replaced = false;
        for (int i = 0; i < lines.size(); i++) {
            if (keyOf(lines.get(i)).equals(key)) {
                lines.set(i, entry);
                replaced = true;
            }
        }
        if (!replaced) {
            lines.add(entry);
        }
        Files.createDirectories(folder.toPath());
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    private static String keyOf(String line) {
        int separator = line.indexOf('=');
        return separator < 0 || line.startsWith("#") ? "" : line.substring(0, separator).trim();
    }

    private static List<String> readLines(File file) {
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read localization file " + file, e);
        }
    }
}
