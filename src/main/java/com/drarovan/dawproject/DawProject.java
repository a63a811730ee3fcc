/*
 * Reads and writes the .dawproject zip container. save writes project.xml and metadata.xml through
 * XmlWriter and then copies each embedded file under its path. The load methods and any caller
 * reading an embedded file go through stream, which buffers one entry fully in memory. validate
 * walks the object graph by reflection and separates the objects the project holds from the
 * targets of fields marked Ref. checkPath screens every path before it is written or read.
 */
package com.drarovan.dawproject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The .dawproject container: a zip file holding project.xml (the {@link Project}), metadata.xml (the
 * {@link Metadata}) and the embedded files (samples, plug-in states) under the paths the project refers to.
 */
public class DawProject {

    public static final String PROJECT_FILE = "project.xml";
    public static final String METADATA_FILE = "metadata.xml";

    /**
     * Writes a project, its metadata and the embedded files (each file mapped to its path in the
     * container) into a .dawproject file.
     */
    public static void save(final Project project, final Metadata metadata, final Map embeddedFiles,
        final File file) throws IOException {
        // Closing the ZipOutputStream finishes the archive and closes the file stream, even when
        // an entry fails part way through.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            addXml(zip, PROJECT_FILE, project);
            addXml(zip, METADATA_FILE, metadata);
            // The map is raw, so a key that is not a File or a value that is not a String throws
            // ClassCastException.
            for (final Map.Entry entry : (Set<Map.Entry>) embeddedFiles.entrySet()) {
                final String path = (String) entry.getValue();
                // The path is checked before its entry is created, so a bad path throws and leaves
                // only the entries written so far.
                checkPath(path);
                zip.putNextEntry(new ZipEntry(path));
                Files.copy(((File) entry.getKey()).toPath(), zip);
                zip.closeEntry();
            }
        }
    }

    /** Checks that every reference of the project points at an element that the project itself holds. */
    public static void validate(final Project project) throws IOException {
        // Identity maps make a reference valid only when it points at the very instance the
        // project holds, not at an equal copy.
        final Map held = new IdentityHashMap();
        // Each target maps to the last Field found referring to it, which the error message then
        // names.
        final Map refs = new IdentityHashMap();
        collect(project, held, refs);
        for (final Object target : refs.keySet()) {
            if (!held.containsKey(target)) {
                throw new IOException("Reference to an element outside of the project: " + refs.get(target));
            }
        }
    }

    public static Project loadProject(final File file) throws IOException {
        try (InputStream in = stream(file, PROJECT_FILE)) {
            // A missing project.xml is an error, whereas a missing metadata.xml yields an empty
            // Metadata.
            if (in == null) {
                throw new IOException("No " + PROJECT_FILE + " in " + file);
            }
            return XmlReader.read(in, Project.class);
        }
    }

    public static Metadata loadMetadata(final File file) throws IOException {
        try (InputStream in = stream(file, METADATA_FILE)) {
            return in != null ? XmlReader.read(in, Metadata.class) : new Metadata();
        }
    }

    /** Opens an embedded file of the container, or returns null when it does not hold that path. */
    public static InputStream stream(final File file, final String path) throws IOException {
        checkPath(path);
        try (ZipFile zip = new ZipFile(file)) {
            final ZipEntry entry = zip.getEntry(path);
            if (entry == null) {
                return null;
            }
            // Copying all bytes lets the ZipFile close when this method returns while the caller
            // can still read the returned stream.
            try (InputStream in = zip.getInputStream(entry)) {
                return new ByteArrayInputStream(in.readAllBytes());
            }
        }
    }

    /** Paths inside the container are relative and never climb out of it. */
    static void checkPath(final String path) throws IOException {
        // Backslashes are turned into slashes first so they cannot hide a climb. For example,
        // "a\..\b" becomes "/a/../b/" and is rejected, "C:x" fails the drive-letter test, and
        // "a/..b" passes.
        final String normalized = path.replace('\\', '/');
        if (normalized.startsWith("/") || normalized.matches("^[A-Za-z]:.*")
            || ("/" + normalized + "/").contains("/../")) {
            throw new IOException("Invalid path in project: " + path);
        }
    }

    private static void addXml(final ZipOutputStream zip, final String name, final Object root)
        throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        // The wrapper keeps the zip open for later entries even if the writer closes the stream it
        // was given.
        XmlWriter.write(root, new NonClosingStream(zip));
        zip.closeEntry();
    }

    private static void collect(final Object object, final Map held, final Map refs) throws IOException {
        // Nulls and values of plain classes are leaves, and the held check stops cycles and
        // repeated visits.
        if (object == null || XmlWriter.isPlain(object.getClass()) || held.containsKey(object)) {
            return;
        }
        held.put(object, object);
        // The collection itself is recorded as held, and its items are walked without reading its
        // fields.
        if (object instanceof Collection) {
            for (final Object item : (Collection) object) {
                collect(item, held, refs);
            }
            return;
        }
        try {
            for (final Field field : XmlWriter.fieldsOf(object.getClass())) {
                final Object value = field.get(object);
                // A Ref field's value is recorded as a target but not walked, so it counts as held
                // only if a non-Ref path also reaches it.
                if (field.isAnnotationPresent(Referencable.Ref.class)) {
                    if (value != null) {
                        refs.put(value, field);
                    }
                } else {
                    collect(value, held, refs);
                }
            }
        } catch (final IllegalAccessException e) {
            throw new IOException(e);
        }
    }

    private static class NonClosingStream extends java.io.FilterOutputStream {
        NonClosingStream(final OutputStream out) {
            super(out);
        }

        @Override
        public void write(final byte[] b, final int off, final int len) throws IOException {
            // Passes the whole range on in one call, instead of FilterOutputStream's default of
            // writing byte by byte.
            out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            // Close only flushes, so the ZipOutputStream underneath stays open.
            flush();
        }
    }
}
