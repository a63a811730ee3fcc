package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A browser panel as each of its types (its search session widget type) and as a copy of each of its widgets. */
public interface BrowserPanelBaseApi {
    Host hostType();

    ModelContext copyModelContext();

    SessionWidgetBase sessionWidgetBaseType();

    AbstractBrowser copyAbstractBrowser();

    Selectable selectableType();

    FocusPanel copyFocusPanel();

    Viewable viewableType();

    Container copyContainer();

    Displayable displayableType();

    BaseNode copyBaseNode();

    Lockable lockableType();

    Cloneable copyCloneable();

    Nameable nameableType();

    Widget copyWidget();

    Resettable resettableType();

    Transferable copyTransferable();

    DeviceContext copyDeviceContext();

    Environment environmentType();
}
