package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * Marks a part of the program whose errors are reported to the user, with the parts of the model a report names:
 * its host, context, owner, parent and children, layout and type.
 */
public interface ErrorSource
{
   Host getHost();

   ModelContext getContext();

   ModelOwner getModelOwner();

   ObjectBase getParentNode();

   NodeChildren getChildren();

   ListItem getNodeInfo();

   NodeLayout getLayout();

   NodeType getNodeType();

   ItemSource getItemSource();

   CoreBase getCoreBase();

   DeviceContext getDeviceContext();

   Environment getEnvironment();
}
