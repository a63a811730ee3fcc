package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** An object of the model that holds one value that can be listened to: its scope and copies of itself. */
public interface ObservableValueHolder {
    DeviceContext asContext();

    ModelContext asModelContext();

    ScopeHost getHost();

    ScopeEnvironment getEnvironment();
}
