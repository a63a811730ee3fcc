package unnamed;

import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelObject;

/** A node of the model: its defaults and copies of itself, under the names callers use. */
public interface NodeInterface {
    Host getHost();

    ModelContext getModelContext();

    NodeSpec getSpec();

    BaseNode asBase();

    NodeMeta getMeta();

    NodeSettings getSettings();

    ModelObject getDeviceContext();

    Environment getEnvironment();
}
