package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelList;

/**
 * Reaches a list field of objects of one model type.
 */
public interface FieldAccessor {
   /** The type that holds the field. */
   TypeDescriptor getOwner();

   String getName();

   /** The field's number within its type, 0 when it has none. */
   int getIndex();

   ModelList resolve( DeviceContext object );
}
