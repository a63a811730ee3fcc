/*
 * A model node that exposes three references: one TargetReference and two ObjectReference values.
 */
package unnamed;

import com.drarovan.ramona.core.ObjectReference;
import com.drarovan.ramona.core.TargetReference;

public interface ReferenceProvider extends ModelNode {
   TargetReference getPrimaryRef();

   ObjectReference getSecondaryRef();

   ObjectReference getTertiaryRef();
}
