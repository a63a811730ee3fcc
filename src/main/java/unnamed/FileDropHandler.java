/*
 * Clipboard analyzer that turns a text/uri-list clipboard format into URI objects and, where a URI
 * maps to a local file, File objects as well. The analysis reads the whole list as text, splits it
 * on newlines and parses each non-empty piece. A line that fails to parse is logged and skipped,
 * while a read failure is logged as an error and ends the analysis. It declares File, URI and
 * FileEntry as the types it can yield.
 */
package unnamed;

import com.drarovan.base.io.FileUriUtil;
import com.drarovan.base.io.ReaderWrapper;
import com.drarovan.base.io.StreamUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

class FileDropHandler extends ClipboardAnalyzer {
    
    @Override
    public Class<?>[] getTypes() {
        return new Class<?>[] { File.class, URI.class, FileEntry.class };
    }
    
    @Override
    protected void analyze(ClipboardContent clipboard,
            List<Object> outObjects, List<Object> otherObjects) {
        assert Assertions6.check(clipboard != null);
        assert Assertions6.check(outObjects.isEmpty());
        // Analysis runs only when isAvailable returns false; otherwise the output list is left
        // empty.
        if (!clipboard.isAvailable()) {
            final TextClipboardFormat textData;
            
            if ((textData = (TextClipboardFormat) clipboard
                    .getFormat("text/uri-list")) != null) {
                try {
                    assert Assertions6.expect(!clipboard.hasDataOfType(File.class));
                    assert Assertions6.check(!clipboard.hasDataOfType(FileEntry.class));
                    
                    // Each line adds its URI first and then its File when toFile gives one, so a
                    // file URI yields the URI followed by the File, while a URI for which toFile
                    // returns null yields only the URI.
                    for (String uriStr : StringUtil
                            .split(
                                    StreamUtil.readFully(ReaderWrapper.DEFAULT
                                            .wrap(textData.openReader())),
                            "\n")) {
                        // Empty pieces from the split are skipped instead of being parsed as URIs.
                        if (uriStr.isEmpty()) {
                            continue;
                        }
                        final URI uri;
                        try {
                            uri = new URI(uriStr);
                            outObjects.add(uri);
                            final File file = FileUriUtil.toFile(uri);
                            if (file != null) {
                                outObjects.add(file);
                            }
                        } catch (URISyntaxException ex) {
                            // A bad line is only logged, so the lines after it are still parsed.
                            Assertions6.LOG.logException(ex);
                        }
                    }
                } catch (IOException ex) {
                    Assertions6.LOG.logError(
                            "Error reading URI list data from clipboard",
                            ex);
                }
            }
        }
    }
}
