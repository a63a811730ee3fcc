package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A file named by a path, opened for reading on demand.
 */
public class FileEntry {
    private final File file;

    public FileEntry(File directory, String relativePath) {
        this(new File(directory, relativePath));
    }

    /** The entry of a path inside a content root. */
    public FileEntry(ContentRoot root, String relativePath) {
        this(root.getFile(relativePath));
    }

    protected FileEntry(File file) {
        // Checked only with assertions enabled; without them a null file is kept and fails at its
        // first use.
        assert Check.check(file != null);
        this.file = file;
    }

    public static FileEntry of(File file) {
        return new FileEntry(file);
    }

    public static FileEntry forFile(File file) {
        return new FileEntry(file);
    }

    public static FileEntry forPath(File file) {
        return new FileEntry(file);
    }

    /** The entry for a path in the file system. */
    public static FileEntry open(String path) {
        return new FileEntry(new File(path));
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean canWrite() {
        return file.canWrite();
    }

    /** Deletes the file, or the folder with all it holds. */
    public void delete() throws java.io.IOException {
        // A link to a folder is not followed: deleteIfExists removes the link itself and leaves
        // the target's contents alone.
        if (file.isDirectory() && !java.nio.file.Files.isSymbolicLink(file.toPath())) {
            final File[] children = file.listFiles();
            // listFiles gives null when the folder cannot be listed; the children then stay and
            // the final delete of the non-empty folder throws.
            if (children != null) {
                for (final File child : children) {
                    new FileEntry(child).delete();
                }
            }
        }
        // Runs after the children are gone, since a folder must be empty to be deleted; a file
        // that is already gone is no error.
        java.nio.file.Files.deleteIfExists(file.toPath());
    }

    public void createDirectories() throws java.io.IOException {
        java.nio.file.Files.createDirectories(file.toPath());
    }

    /** The file URI of the entry, or null while it is not resolved to a file. */
    public java.net.URI getUri() {
        final File file = getFile();
        return file != null ? file.toURI() : null;
    }

    public boolean exists() {
        final File file = getFile();
        return file != null && file.exists();
    }

    /** Hands the entry's file to the handler. */
    public void withFile(final FileHandler handler) throws java.io.IOException {
        final File file = getFile();
        if (file == null || !file.exists()) {
            throw new java.io.FileNotFoundException(getPath());
        }
        handler.handle(file);
    }

    /** The file of the entry (every entry here stands for a file of the disk). */
    public File getFile() {
        return file;
    }

    /** The name shown for the entry: its path. */
    public String getDisplayName() {
        return file.getPath();
    }

    public File toFile() {
        return file;
    }

    /** The entry of the file with its path made absolute and free of "." and "..". */
    public FileEntry resolveFile() {
        // Purely by the path's text, links not resolved: "a/./b/../c" in working folder /w becomes
        // /w/a/c.
        return new FileEntry(file.toPath().toAbsolutePath().normalize().toFile());
    }

    /** The entry of the folder that holds this one. */
    public FileEntry getParentDirectory() {
        // Made absolute first, so a bare name like "x" still gets the working folder as its
        // parent.
        return new FileEntry(file.getAbsoluteFile().getParentFile());
    }

    /** Whether the entry names something that exists. */
    public boolean isResolved() {
        return file.exists();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /** The entries of a directory, by name. */
    public java.util.List listChildren() throws IOException {
        final File[] children = file.listFiles();
        // listFiles gives null both for a non-folder and for an I/O error.
        if (children == null) {
            throw new IOException("Not a readable directory: " + file);
        }
        // Files sort by their path; all share this folder, so that is by name, with case handled
        // as the platform compares paths.
        java.util.Arrays.sort(children);
        final java.util.List entries = new java.util.ArrayList();
        for (final File child : children) {
            entries.add(new FileEntry(child));
        }
        return entries;
    }

    public String getPath() {
        return file.getPath();
    }

    public String getName() {
        return file.getName();
    }

    /** The name of the file, as a search index lists it. */
    public String getFileName() {
        return getName();
    }

    /**
     * Opens the file for reading.
     *
     * @throws UncheckedIOException if the file cannot be opened
     */
    public InputStream openStream() {
        try {
            // The FileNotFoundException is wrapped so callers need no throws clause.
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Where the entry is: itself, as a location whose parent folder can be asked for. */
    public FileEntry getLocation() {
        return this;
    }

    /** The entry of the folder this one is in, or null at the root. */
    public FileEntry getParent() {
        // Unlike getParentDirectory, the path is not made absolute, so a bare name like "x" has no
        // parent here.
        File parent = file.getParentFile();
        return parent == null ? null : new FileEntry(parent);
    }

    /** The entry for a path below this folder. */
    public FileEntry resolve(FilePath path) {
        return new FileEntry(file, path.getPath());
    }

    /** The entry for a '/' separated path below this folder. */
    public FileEntry resolve(String path) {
        return new FileEntry(file, path);
    }

    /** Walks the folders below this one (this one as the empty path), telling the visitor of each folder and file. */
    public void walk(java.util.EnumSet<FileVisitOption> options, java.util.EnumSet<FileEventType> events,
            FolderVisitor visitor) throws IOException {
        if (!file.isDirectory()) {
            throw new IOException("Not a folder: " + file);
        }
        // The start folder is the empty path; the paths handed to the visitor are relative to it.
        walk(file, new FilePath(""), options.contains(FileVisitOption.FOLLOW_SYMLINKS), visitor);
    }

    private static VisitResult walk(File dir, FilePath path, boolean followLinks, FolderVisitor visitor) {
        // The answer decides whether the children are visited; leaveFolder is called either way.
        VisitResult result = visitor.enterFolder(path, new FileAttributes(dir));
        if (result == VisitResult.CONTINUE) {
            File[] children = dir.listFiles();
            if (children != null) {
                java.util.Arrays.sort(children);
                for (File child : children) {
                    // Without FOLLOW_SYMLINKS, links to files and to folders are skipped alike.
                    if (!followLinks && java.nio.file.Files.isSymbolicLink(child.toPath())) {
                        continue;
                    }
                    VisitResult r = child.isDirectory() ? walk(child, path.resolve(child.getName()), followLinks,
                            visitor) : visitor.visit(path.resolve(child.getName()));
                    // TERMINATE stops the siblings and is passed up, so every outer folder stops
                    // too; other answers of a child let the loop go on.
                    if (r == VisitResult.TERMINATE) {
                        result = r;
                        break;
                    }
                }
            }
        }
        return visitor.leaveFolder(path, result);
    }

    @Override
    public boolean equals(Object other) {
        // Equal by the File's path, so a relative and an absolute name of the same file are
        // different entries.
        return other instanceof FileEntry && ((FileEntry) other).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return file.getPath();
    }

    /**
     * Not part of equals or hashCode.
     */
    private boolean recording;

    /** Whether the file is being recorded into. */
    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
