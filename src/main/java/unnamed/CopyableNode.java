package unnamed;

import com.drarovan.ramona.core.ModelContext;

/** A node of the model that can be copied. */
public interface CopyableNode extends ModelContext, NodeSettings {
}
