package unnamed;

import com.drarovan.flt.document.core.iface.Document;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** How a document is shown: what its window shows, its arranger, and the range its export renders. */
public class DocumentView {
    private static final Map<Document, DocumentView> VIEWS = Collections.synchronizedMap(new WeakHashMap<>());

    private final ExportRangeSettings exportRange = new ExportRangeSettings();
    private final Arranger arranger = new Arranger();
    private ViewMode mode = ViewMode.MIX;

    /** The view of the document, made on first use. */
    public static DocumentView of(Document document) {
        return VIEWS.computeIfAbsent(document, d -> new DocumentView());
    }

    public ExportRangeSettings getExportRange() {
        return exportRange;
    }

    public Arranger getArranger() {
        return arranger;
    }

    public ViewMode getMode() {
        return mode;
    }

    public void setMode(ViewMode mode) {
        this.mode = mode;
    }
}
