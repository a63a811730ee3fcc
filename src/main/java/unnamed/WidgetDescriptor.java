package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a type of widget by name and id: its parent types, its members and the class of its
 * widgets. Sub types add their parents in {@link #registerParents()} and their members in
 * {@link #collectHierarchy(List)}, calling super first.
 */
public abstract class WidgetDescriptor extends ModelObjectType implements Nameable, Resettable, Environment {
    /** The type all widget types descend from. */
    public static final WidgetDescriptor BASE = new WidgetDescriptor("widget", 0) {
        @Override
        public Class getWidgetClass() {
            return Widget.class;
        }

        @Override
        protected Object newInstance() {
            throw new IllegalStateException("abstract widget type");
        }
    };

    private final List parents = new ArrayList();

    protected WidgetDescriptor(final String name, final int id) {
        super(name, id);
    }

    /** Adds the parent types. */
    public void registerParents() {
    }

    protected void addParent(final WidgetDescriptor parent) {
        assert Invariants.check(parent != null && parent != this);
        if (!parents.contains(parent)) {
            parents.add(parent);
        }
    }

    public List getParents() {
        return Collections.unmodifiableList(parents);
    }

    protected void collectHierarchy(final List members) {
    }

    @Override
    protected void addProperties(final List properties) {
        super.addProperties(properties);
        collectHierarchy(properties);
    }

    /** Collects the parents and members. */
    public void initMembers() {
        parents.clear();
        registerParents();
        propertyList.clear();
        init();
    }

    public abstract Class getWidgetClass();

    @Override
    public Class getInstanceClass() {
        return getWidgetClass();
    }

    public boolean isAbstract() {
        return true;
    }

    /** Where the widget's resources are found. */
    public String getResourcePath() {
        return "";
    }

    /** The setting that holds the widget as an item of a panel, or null. */
    public ComponentSetting getItemSetting() {
        return null;
    }
}
