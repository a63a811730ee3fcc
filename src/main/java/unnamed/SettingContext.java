package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.Element;

/** A setting of the model: its kind and copies of itself, under the names callers use. */
public interface SettingContext {
    Host getHost();

    Element asElement();

    Displayable asDisplayable();

    BaseNode createBaseCopy();

    Lockable asLockable();

    Cloneable asCloneable();

    Nameable asNameable();

    Widget asWidget();

    Resettable asResettable();

    Transferable asTransferable();

    DeviceContext getDeviceContext();

    Environment getEnvironment();
}
