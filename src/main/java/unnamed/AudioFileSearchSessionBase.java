package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

public abstract class AudioFileSearchSessionBase extends AbstractColumnBrowser implements SearchSessionApi {

    protected AudioFileSearchSessionBase() {
    }

    protected final void notifyChanged() {
    }

    public abstract AudioFileSearchSessionPanel getPanelType();

    public AudioFileColumnSearchSessionWidget getSearchSession() {
        throw new IllegalStateException();
    }

    public SessionView getSessionView() {
        return ((SessionView) super.getDocumentSession());
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }
}
