/*
 * Keeps an ordered list of child elements for a container, maintains each child's parent link and
 * tells list listeners about inserts and removals. An insert runs a before-hook, updates the list
 * and the child's parent, runs an after-hook and then notifies listeners; a removal notifies
 * listeners before the element leaves the list. The list is created on the first insert and reset
 * to null when all children are cleared, so reads go through null checks. Child listeners live in
 * one static map keyed by container, created on first use and pruned when a container's notifier
 * empties or the container is disposed.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Element;
import com.drarovan.flt.document.core.iface.ElementContainer;
import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ListPropertyParam;
import com.drarovan.ramona.core.ModelContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ChildContainer extends DeviceContext implements ElementContainer {
    /**
     * Class-wide map from container to its ListChangeNotifier, null until any container registers
     * a child listener.
     */
    private static HashMap childListeners;
    /**
     * Null both before the first insert and after removeAllChildren, which is why every read
     * checks for null first.
     */
    protected List children;

    protected ChildContainer() {}
    protected final void init() {}

    @Override
    public void dispose() {
        assert CodeGenAssert.checkCodeGen(!isDisposed());
        // Removes this container's notifier before super.dispose, so the static map stops
        // referencing the disposed container.
        if (childListeners != null) {
            childListeners.remove(this);
        }
        super.dispose();
    }

    public ContainerNode duplicate() {
        // Copies through Copier and casts the result back to ContainerNode; every copy method and
        // clone here goes through this.
        return (ContainerNode)new Copier().copy((ContainerNode)this);
    }

    public ObjectType getPeerType() {
        return ObjectType.CONTAINER;
    }

    public List getChildren() {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        if (children == null)
            return Collections.EMPTY_LIST;
        else
            return Collections.unmodifiableList(children);
    }

    public ListPropertyParam createChildrenParam() {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        return new ListPropertyParam(this, getPeerType().childrenProperty());
    }

    public int getChildCount() {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        return children == null ? 0 : children.size();
    }

    public ChildElement getChild(int index) {
        assert CodeGenAssert.checkCodeGen(index >= 0);
        // Requires 0 <= index < getChildCount(); with no children, every index fails this check.
        assert CodeGenAssert.checkCodeGen(index < getChildCount());
        assert CodeGenAssert.checkCodeGen(isAccessible());
        return (ChildElement) children.get(index);
    }

    public int indexOfChild(Element item) {
        assert CodeGenAssert.checkCodeGen(item != null);
        assert CodeGenAssert.checkCodeGen(item instanceof ChildElement);
        assert CodeGenAssert.checkCodeGen(isAccessible());
        // Returns -1 both when the item is not a child and when the list was never created.
        return children == null ? -1 : children.indexOf(item);
    }

    public void addChild(ChildElement item, int index) {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        insertChild(item, index);
    }

    public final void appendChild(ChildElement item) {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        // Appends at index getChildCount(), so with two children the new one goes to index 2;
        // routing through addChild lets subclass overrides apply.
        addChild(item, getChildCount());
    }

    public void insertChild(ChildElement item, int index) {
        if (item == null)
            throw new IllegalArgumentException();
        assert CodeGenAssert.checkCodeGen(children == null || !children.contains(item));
        assert CodeGenAssert.checkCodeGen(item.getParent() == null);
        // index equal to the count is allowed and means append.
        assert CodeGenAssert.checkCodeGen(index >= 0 && index <= getChildCount());
        assert CodeGenAssert.checkCodeGen(isAccessible());

        if (children == null) {
            children = new ArrayList();
        }
        // The before-hook sees the list as it was, before the item is added.
        beforeChildInserted(getPeerType().childrenProperty(), this, item, index);
        children.add(index, item);
        item.setParent(getPeerType().childrenProperty(), this);
        afterChildInserted(item);
        // Example: with children [a, b], insertChild(c, 1) gives [a, c, b], and listeners get
        // notifyItemsInserted at index 1 with count 1.
        if (childListeners != null) {
            final ListChangeNotifier changeHandler = (ListChangeNotifier) childListeners.get(this);
            if (changeHandler != null)
                changeHandler.notifyItemsInserted(new ListPropertyParam(this, getPeerType().childrenProperty()), index, 1);
        }
    }

    protected void removeChildInternal(ChildElement child, int index, boolean trackRemoved) {
        assert CodeGenAssert.checkCodeGen(child != null);
        assert CodeGenAssert.checkCodeGen(children != null);
        assert CodeGenAssert.checkCodeGen(children.contains(child));
        assert CodeGenAssert.checkCodeGen(child.getParent() == this);
        assert CodeGenAssert.checkCodeGen(index >= 0 && index < children.size());
        assert CodeGenAssert.checkCodeGen(((ChildElement) children.get(index)).equals(child));
        assert CodeGenAssert.checkCodeGen(isAccessible());

        // The hook and listeners are told before the element leaves the list, so they can still
        // find it at index.
        beforeChildRemoved(getPeerType().childrenProperty(), this, child, index, trackRemoved);
        if (childListeners != null) {
            final ListChangeNotifier changeHandler = (ListChangeNotifier) childListeners.get(this);
            if (changeHandler != null)
                changeHandler.notifyItemsAboutToBeRemoved(new ListPropertyParam(this, getPeerType().childrenProperty()), index, 1);
        }
        // Removes by position, which the assertions tie to child; the child's parent link is
        // cleared only after that.
        children.remove(index);
        child.setParent((ContainmentProperty)null, (DeviceContext)null);
    }

    protected void removeAllChildren() {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        // A null or empty list means no hook, no notification and no change.
        if ((children != null) && !children.isEmpty()) {
            beforeChildrenCleared(getPeerType().childrenProperty(), this);
            if (childListeners != null) {
                final ListChangeNotifier changeHandler = (ListChangeNotifier) childListeners.get(this);
                if (changeHandler != null) {
                    // One notification covers the whole range, so with three children listeners
                    // get (0, 3).
                    changeHandler.notifyItemsAboutToBeRemoved(new ListPropertyParam(this, getPeerType().childrenProperty()), 0, children.size());
                }
            }
            for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
                ChildElement child = (ChildElement) iterator.next();
                child.setParent((ContainmentProperty)null, (DeviceContext)null);
            }
            // Reset to null rather than emptied, so the next insert creates a new list.
            children = null;
        }
    }

    /**
     * Add a listener for list modifications.
     *
     * @param listener The listener which gets notified in case of changes.
     */
    public void addChildListener(ListListener listener) {
        assert CodeGenAssert.checkCodeGen(listener != null);
        assert CodeGenAssert.checkCodeGen(isAccessible());
        assert CodeGenAssert.checkCodeGen(!isDisposed());
        if (childListeners == null)
            childListeners = new HashMap();
        ListChangeNotifier changeHandler = (ListChangeNotifier)childListeners.get(this);
        if (changeHandler == null) {
            changeHandler = new ListChangeNotifier();
            childListeners.put(this, changeHandler);
        }
        // Each listener is registered together with a fresh children parameter.
        changeHandler.addListener(createChildrenParam(), listener);
    }

    /**
     * Removes a listener from list modifications.
     *
     * @param listener The listener to remove.
     */
    public void removeChildListener(ListListener listener) {
        assert CodeGenAssert.checkCodeGen(listener != null);
        assert CodeGenAssert.checkCodeGen(isAccessible());
        assert CodeGenAssert.checkCodeGen(childListeners != null);

        if (childListeners != null) {
            final ListChangeNotifier changeHandler = (ListChangeNotifier) childListeners.get(this);
            if (changeHandler != null) {
                changeHandler.removeListener(createChildrenParam(), listener);
                // An emptied notifier is dropped from the map; a later add creates a new one.
                if (changeHandler.isEmpty()) {
                    childListeners.remove(this);
                }
            }
        }
    }

    /**
     * Final, so subclasses change naming behavior only through applyName.
     */
    public final void setName(String name) {
        assert CodeGenAssert.checkCodeGen(isAccessible());
        applyName(name);
    }

    protected abstract void applyName(String name);

    /**
     * The copy methods and clone return duplicate(), while the host and environment come from
     * getPeerType, which gives CONTAINER unless a subclass overrides it.
     */
    @Override
    public DeviceContext copyDeviceContext() {
        return duplicate();
    }

    @Override
    public Host getHost() {
        return getPeerType();
    }

    @Override
    public ModelContext copyModelContext() {
        return duplicate();
    }

    @Override
    public Environment getEnvironment() {
        return getPeerType();
    }

    @Override
    public Object clone() {
        return duplicate();
    }
}
