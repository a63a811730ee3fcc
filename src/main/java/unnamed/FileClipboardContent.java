/*
 * Fills the text/plain, text/uri and text/uri-list formats from the objects this clipboard content
 * holds. populateFormats walks the objects once, guarded by the processed flag, and hands each one
 * to addObjectData. addObjectData picks a branch by type and recurses into collections. Files and
 * file entries become URI strings through addUri, which sets text/uri only when that format is not
 * there yet. Every URI is also appended to the newline-separated list.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

import java.io.File;
import java.net.URI;
import java.util.Collection;
import java.util.Iterator;

import static unnamed.DebugChecks.check;

/**
 * Clipboard content that can populate the plain text and URI clipboard
 * formats from the objects it contains.
 */
public class FileClipboardContent extends ClipboardContent {
    static final boolean assertionsOff;

    static {
        assertionsOff = !FileClipboardContent.class.desiredAssertionStatus();
    }

    /**
     * Set on the first populateFormats call, so later calls add nothing, even for objects added
     * after that call.
     */
    private boolean processed;

    public FileClipboardContent(final Display display) {
        super(display);
    }

    @Override
    public void setFormatData(final String key, final String value) {
        super.setFormatData(key, value);
    }

    public void populateFormats() {
        if (!processed) {
            processed = true;
            // Add the data of each object to the relevant formats.
            for (Iterator iter = getObjects().iterator();
                    iter.hasNext(); ) {
                Object obj = iter.next();
                if (!assertionsOff && !check(obj != null)) {
                    throw new AssertionError();
                }
                addObjectData(obj);
            }
        }
    }

    /**
     * Add data in the given object to the relevant clipboard formats. String,
     * File, File[], FileEntry, FileEntry[] and Collection supported, recursively.
     */
    protected void addObjectData(final Object obj)
    {
        // Objects of any other type match no branch and add nothing.
        if (obj instanceof String) {
            // Do not overwrite an existing plain text format.
            if (!hasFormat("text/plain")) {
                final String str = (String) obj;
                setFormatData("text/plain", str);
            }
        } else if (obj instanceof File) {
            final File file = (File) obj;
            addUri(file.toURI().toString());
        } else if (obj instanceof File[]) {
            final File[] files = (File[]) obj;
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                addUri(file.toURI().toString());
            }
        } else if (obj instanceof FileEntry) {
            final FileEntry fd = (FileEntry) obj;
            final URI uri = fd.getUri();
            // Entries whose getUri returns null are skipped.
            if (uri != null) {
                addUriObject(uri);
            }
        } else if (obj instanceof FileEntry[]) {
            final FileEntry[] entries = (FileEntry[]) obj;
            FileEntry file;
            for (int i = 0; i < entries.length; i++) {
                file = entries[i];
                final URI uri = file.getUri();
                if (uri != null) {
                    addUriObject(uri);
                }
            }
        } else if (obj instanceof Collection) {
            for (Iterator iter = ((Collection) obj).iterator();
                    iter.hasNext(); ) {
                Object value = iter.next();
                // The recursion lets strings, files and arrays nested inside a collection be
                // handled the same way as top-level objects.
                addObjectData(value);
            }
        }
    }

    private void addUri(final String string) {
        // Make a text/uri as well. It is considered singular.
        if (!hasFormat("text/uri")) {
            setFormatData("text/uri", string);
        }
        // Example: adding a.txt and then b.txt leaves text/uri as the URI of a.txt and
        // text/uri-list as that URI, a newline, then the URI of b.txt.
        appendUriList(string);
    }

    private void addUriObject(final URI uri) {
        addUri(uri.toString());
    }

    protected void appendUriList(final String string) {
        final ClipboardFormat format =
                getFormat("text/uri-list");
        if (format == null) {
            setFormatData("text/uri-list", string);
        } else if (format instanceof NamedStringData) {
            final NamedStringData nsd = (NamedStringData) format;
            // Existing list text gets a newline and then the new URI; a format of any other type
            // is left unchanged.
            nsd.setData(nsd.getText() + "\n" + string);
        }
    }
}
