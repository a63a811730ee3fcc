package unnamed;

import com.drarovan.flt.document.core.iface.Element;
import com.drarovan.ramona.core.DeviceContext;

/** An element of a document held by a {@link ChildContainer}: it knows its parent and the field it is held by. */
public interface ChildElement extends Element {
    /**
     * The context last given to setParent; null once the element was removed.
     */
    DeviceContext getParent();

    /** Sets the parent and the field of the parent that holds this element; null for both when it is removed. */
    void setParent(ContainmentProperty property, DeviceContext parent);
}
