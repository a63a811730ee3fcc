package unnamed;

import com.drarovan.windowing_system.Display;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the platform's pasteboard (NSPasteboard on macOS, which CocoaDisplay reaches through its natives
 * copyTextToNativeClipboard, getTextualClipboardData, startFileDragAndDrop, ...) where the program runs without
 * Cocoa. It is an in-process clipboard: one per process, as the system's is one per session; what the program
 * copies stays here, and other applications are stood in for by {@link #copyFromOtherApplication} and
 * {@link #drop}. It keeps data by MIME type, written the way CocoaDisplay.writePasteboard writes the pasteboard
 * (files as URLs, else plain text, else the content's formats), and hands it back as imported content that, like
 * CocoaDisplay's ClipboardImporter, is not available to the program directly but through the clipboard analyzers
 * (FileDropHandler turns its "text/uri-list" into files).
 */
public final class InProcessPasteboard {
    /**
     * Data here lasts only as long as the process, unlike the macOS pasteboard, which keeps what
     * was copied after the copying application quits.
     */
    private static final InProcessPasteboard INSTANCE = new InProcessPasteboard();

    private final Map<String, String> texts = new LinkedHashMap<>();
    private final Map<String, byte[]> data = new LinkedHashMap<>();

    public static InProcessPasteboard getInstance() {
        return INSTANCE;
    }

    /** Replaces the pasteboard's data with that of the content the program copied. */
    public synchronized void write(final ClipboardContent content) {
        texts.clear();
        data.clear();
        if (content instanceof FileClipboardContent && !(content instanceof Imported)) {
            ((FileClipboardContent) content).populateFormats();
        }
        final StringBuilder urls = new StringBuilder();
        for (final Object file : content.getObjects(File.class)) {
            try {
                urls.append(urls.length() > 0 ? "\n" : "").append(((File) file).toURI().toURL());
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }
        if (urls.length() > 0) {
            texts.put("text/uri-list", urls.toString());
            return;
        }
        for (final Object text : content.getObjects(String.class)) {
            if (!((String) text).isEmpty()) {
                texts.put("text/plain", (String) text);
                return;
            }
        }
        for (final Object object : content.getFormats()) {
            final ClipboardFormat format = (ClipboardFormat) object;
            if (format instanceof TextClipboardFormat) {
                final String text = ((TextClipboardFormat) format).getText();
                if (text != null && !text.isEmpty()) {
                    texts.put(format.getFormatName(), text);
                }
            } else if (format instanceof StreamClipboardFormat) {
                try (InputStream in = ((StreamClipboardFormat) format).openStream()) {
                    data.put(format.getFormatName(), in.readAllBytes());
                } catch (IOException e) {
                    Log.forName("clipboard").error("Could not read clipboard format " + format.getFormatName(), e);
                }
            }
        }
    }

    public synchronized boolean isEmpty() {
        return texts.isEmpty() && data.isEmpty();
    }

    /** The pasteboard's data as a content of the display, as the platform's clipboard holds it. */
    public synchronized ClipboardContent importContent(final Display display) {
        return new Imported(display, texts, data);
    }

    /**
     * Another application copies text of the given type: the pasteboard holds it alone and the display's clipboard
     * takes it, as CocoaDisplay.handleUpdateClipboardEvent does.
     */
    public void copyFromOtherApplication(final Display display, final String mimeType, final String text) {
        final ClipboardContent content;
        synchronized (this) {
            texts.clear();
            data.clear();
            texts.put(mimeType, text);
            content = importContent(display);
        }
        display.getClipboard().clear();
        display.getClipboard().setContent(content);
    }

    /** Files dragged from another application onto the program: the dragged content the drop events carry. */
    public ClipboardContent drop(final Display display, final File... files) {
        final StringBuilder urls = new StringBuilder();
        for (final File file : files) {
            urls.append(urls.length() > 0 ? "\n" : "").append(file.toURI());
        }
        final Map<String, String> dragged = new LinkedHashMap<>();
        dragged.put("text/uri-list", urls.toString());
        final Imported content = new Imported(display, dragged, new LinkedHashMap<>());
        content.setNotifyOnChange(true);
        content.setDragged(true);
        return content;
    }

    /** Content read from the pasteboard: its data are formats, which analyzers turn into objects. */
    static final class Imported extends FileClipboardContent {
        Imported(final Display display, final Map<String, String> texts, final Map<String, byte[]> data) {
            super(display);
            for (final Map.Entry<String, String> entry : texts.entrySet()) {
                setFormatData(entry.getKey(), entry.getValue());
            }
            for (final Map.Entry<String, byte[]> entry : data.entrySet()) {
                final String name = entry.getKey();
                final byte[] bytes = entry.getValue();
                addFormat(new StreamClipboardFormat() {
                    @Override
                    public String getFormatName() {
                        return name;
                    }

                    @Override
                    public InputStream openStream() {
                        return new ByteArrayInputStream(bytes);
                    }
                });
            }
        }

        @Override
        public boolean isAvailable() {
            return false;
        }
    }
}
