/*
 * Base for audio file search panels: a column browser whose setup lays out the document's session
 * with a null third argument. Its session view is the base document session cast to SessionView.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

public abstract class AudioFileSearchSessionBase extends AbstractColumnBrowser implements SearchSessionApi {

    protected AudioFileSearchSessionBase() {
    }

    protected final void notifyChanged() {
    }

    /** Builds the browser over the session of the audio files for the document. */
    protected void setupPanel(com.drarovan.flt.document.core.iface.Document document, SessionView session, ViewContext viewContext) {
        buildLayout(document, session, null);
    }

    public abstract AudioFileSearchSessionPanel getPanelType();

    public AudioFileColumnSearchSessionWidget getSearchSession() {
        // Always throws IllegalStateException in this class.
        throw new IllegalStateException();
    }

    public SessionView getSessionView() {
        // Throws ClassCastException if the document session is not a SessionView.
        return ((SessionView) super.getDocumentSession());
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }
}
