/*
 * Declares accessors that give one library search panel in each of its roles: host, model and
 * device contexts, widgets, browser, search state, focus, view model, and interfaces for locking,
 * naming, resetting and transfer.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A search panel of the library as each of its types and as each of its widgets. */
public interface SearchSourceBase extends SearchContext, CopyableNode {
    Host getHost();

    ModelContext getModelContext();

    CompactSearchSessionWidget getWidgetType();

    CompactBrowser getBrowser();

    SearchSessionWidget getSessionWidget();

    BrowserPanel getBrowserPanel();

    SearchState getSearchState();

    SearchContext getSearchContext();

    FocusHolder getFocusHolder();

    FocusPanel getFocusPanel();

    ViewModel getViewModel();

    Panel getPanel();

    Displayable getDisplayable();

    BaseNode getBaseNode();

    Lockable getLockable();

    /**
     * Returns a CopyableNode, the type this interface itself extends.
     */
    CopyableNode getCloneable();

    Nameable getNameable();

    Widget getWidget();

    Resettable getResettable();

    Transferable getTransferable();

    DeviceContext getDeviceContext();

    Environment getEnvironment();
}
