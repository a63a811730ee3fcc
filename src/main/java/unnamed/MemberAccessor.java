package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelValue;

/**
 * Reaches a member value of objects of one model type.
 */
public interface MemberAccessor {
   /** The type that holds the member. */
   TypeDescriptor getOwner();

   String getName();

   /** The member's number within its type, 0 when it has none. */
   int getIndex();

   ModelValue resolveValue( DeviceContext object );
}
