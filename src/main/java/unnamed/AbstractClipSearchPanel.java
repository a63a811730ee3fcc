/*
 * Builds a search panel that answers most of its interface accessors from one of two sources: the
 * shared ClipSearchSessionWidget singleton, or a fresh copy of the panel made by ObjectCopier. The
 * session and preference accessors instead cast the inherited document session, and
 * getBrowserPanel returns the panel itself. Because each copy-returning accessor makes a new
 * object on every call, callers never get the same instance twice from those methods.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AbstractClipSearchPanel extends CompactBrowser implements SearchSourceBase {

    protected AbstractClipSearchPanel() {
    }

    protected final void setupLayout() {
    }

    /** Ends the making of the panel, as {@link #completeInit()}. */
    protected final void afterInit() {
        completeInit();
    }

    public boolean isReady() {
        return isComplete();
    }

    public ClipSearchPanel copy() {
        // Each call makes a new copy through ObjectCopier, so the accessors below that delegate
        // here return a distinct object each time rather than this panel. The cast requires the
        // runtime class to be ClipSearchPanel.
        return (ClipSearchPanel) new ObjectCopier().copy((ClipSearchPanel) this);
    }

    public ClipSearchSessionWidget getTemplate() {
        // Every panel shares the single widget instance, so the accessors that return it all hand
        // back the same object.
        return ClipSearchSessionWidget.INSTANCE;
    }

    /** The type of the panel, as {@link #getTemplate()}. */
    @Override
    public CompactSearchSessionWidget getBrowserType() {
        return getTemplate();
    }

    public Preferences getPreferences() {
        // Casts the inherited session, so the panel must be given a session of type Preferences or
        // this throws ClassCastException.
        return (Preferences) super.getDocumentSession();
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public Host getHost() {
        return getTemplate();
    }

    @Override
    public DocumentSession getDocumentSession() {
        // Goes through getPreferences, so the same Preferences cast applies here.
        return getPreferences();
    }

    @Override
    public ModelContext getModelContext() {
        return copy();
    }

    @Override
    public CompactSearchSessionWidget getWidgetType() {
        return getTemplate();
    }

    @Override
    public CompactBrowser getBrowser() {
        return copy();
    }

    @Override
    public SearchSessionWidget getSessionWidget() {
        return getTemplate();
    }

    @Override
    public BrowserPanel getBrowserPanel() {
        // Unlike the copy-returning accessors, this hands back the panel itself.
        return (ClipSearchPanel) this;
    }

    @Override
    public SearchState getSearchState() {
        return getTemplate();
    }

    @Override
    public SearchContext getSearchContext() {
        return copy();
    }

    @Override
    public FocusHolder getFocusHolder() {
        return getTemplate();
    }

    @Override
    public FocusPanel getFocusPanel() {
        return copy();
    }

    @Override
    public ViewModel getViewModel() {
        return getTemplate();
    }

    @Override
    public Panel getPanel() {
        return copy();
    }

    @Override
    public Displayable getDisplayable() {
        return getTemplate();
    }

    @Override
    public BaseNode getBaseNode() {
        return copy();
    }

    @Override
    public Lockable getLockable() {
        return getTemplate();
    }

    @Override
    public CopyableNode getCloneable() {
        return copy();
    }

    @Override
    public Nameable getNameable() {
        return getTemplate();
    }

    @Override
    public Widget getWidget() {
        return copy();
    }

    @Override
    public Resettable getResettable() {
        return getTemplate();
    }

    @Override
    public Transferable getTransferable() {
        return copy();
    }

    @Override
    public DeviceContext getDeviceContext() {
        return copy();
    }

    @Override
    public Environment getEnvironment() {
        return getTemplate();
    }

    @Override
    public Object clone() {
        // Returns an ObjectCopier copy instead of calling Object.clone, so no Cloneable support is
        // needed from the superclass.
        return copy();
    }
}
