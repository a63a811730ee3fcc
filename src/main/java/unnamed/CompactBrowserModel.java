package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A library widget (a compact or column browser) as each of its types and as each of its widgets. */
public interface CompactBrowserModel {
    Host getHost();

    ModelContext getModelContext();

    SearchSessionWidget getSessionWidget();

    BrowserPanel getBrowserPanel();

    LibraryWidgetType getLibraryWidgetType();

    LibraryWidget getLibraryWidget();

    FocusPanelType getFocusPanelType();

    FocusPanel getFocusPanel();

    PanelType getPanelType();

    Panel getPanel();

    Displayable getDisplayable();

    BaseNode getBaseNode();

    Lockable getLockable();

    CloneableNode getCloneableNode();

    Nameable getNameable();

    Widget getBaseWidget();

    Resettable getResettable();

    Transferable getTransferable();

    DeviceContext getDeviceContext();

    Environment getEnvironment();
}
