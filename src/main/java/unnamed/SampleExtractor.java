package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Extracts embedded samples from their container files into a folder of extracted samples, once per sample.
 */
public class SampleExtractor {
    private static final SampleExtractor INSTANCE =
            new SampleExtractor(new File(System.getProperty("java.io.tmpdir"), "drarovan-extracted-samples"));

    private final File directory;

    public SampleExtractor(File directory) {
        this.directory = directory;
    }

    public static SampleExtractor get() {
        return INSTANCE;
    }

    /**
     * The extracted file of the sample at a location of a container, extracting it when not done yet.
     *
     * @throws IOException if the container's type cannot extract samples, or extracting fails
     */
    public synchronized File extract(File container, String location) throws IOException {
        final FileLoader type = FileLoader.typeOf(container);
        if (!(type instanceof ExtractingFileLoader)) {
            throw new IOException("Cannot extract samples from " + container);
        }
        final String key = container.getAbsolutePath() + "\n" + container.lastModified() + "\n" + location;
        final byte[] hash;
        try {
            hash = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        final File target = new File(directory, HexUtil.toHex(hash) + "-" + new File(location).getName());
        if (!target.isFile()) {
            directory.mkdirs();
            final File temp = new File(target.getPath() + ".tmp");
            ((ExtractingFileLoader) type).extract(container, location, temp);
            if (!temp.renameTo(target)) {
                temp.delete();
                throw new IOException("Could not store extracted sample " + target);
            }
        }
        return target;
    }
}
