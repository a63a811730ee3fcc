package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** An object that holds styles and values as the model sees it: its type, its environment, and copies of it. */
public interface ValueHolder {
    DeviceContext copyAsBase();

    Host getTypeInfo();

    ModelContext copyAsBinding();

    Environment getStateInfo();
}
