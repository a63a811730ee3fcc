package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/**
 * A property that model objects hold a value for.
 */
public interface ModelProperty extends ModelNode {
   /** Returns the value the object holds for this property. */
   Object getValue( DeviceContext object );
}
