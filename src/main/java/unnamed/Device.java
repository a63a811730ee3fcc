package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A device of the model: its kind and the device itself, under each of the names its callers use. */
public interface Device {
    Host hostKind();

    SortableItemKind sortableItemKind();

    ModelElementKind modelElementKind();

    ModelNodeKind modelNodeKind();

    ListItemKind listItemKind();

    ModelComponentKind modelComponentKind();

    ModelObjectKind modelObjectKind();

    Environment environmentKind();

    ModelContext asModelContext();

    SortableItem asSortableItem();

    ModelElement asModelElement();

    ModelNode asModelNode();

    ListItem asListItem();

    ModelComponent asModelComponent();

    ModelObject asModelObject();

    DeviceContext asDeviceContext();
}
