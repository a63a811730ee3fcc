/*
 * Abstract audio file search panel whose final setup runs the base layout and then calls
 * notifyChanged, an order subclasses cannot change.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public abstract class AudioFileSearchSessionPanel extends AudioFileSearchSessionBase implements AudioSearchApi {

    protected AudioFileSearchSessionPanel() {
    }

    protected final void setupPanel(Document document, SessionView session, ViewContext viewContext) {
        super.setupPanel(document, session, viewContext);
        notifyChanged();
    }
}
