package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A folder of the library browser: its children, kept in order, and whether it shows the user's presets. */
public abstract class BrowserFolder implements BrowserItem {
    protected boolean userPresets;
    private String name;
    private final List<BrowserItem> children = new ArrayList<>();
    private boolean populated;

    protected void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    protected void setUserPresets(boolean userPresets) {
        this.userPresets = userPresets;
    }

    /** Makes the folder ready to take its children. */
    public void populate() {
        populated = true;
    }

    public boolean isPopulated() {
        return populated;
    }

    public int getChildCount() {
        return children.size();
    }

    public BrowserItem getChild(int index) {
        return children.get(index);
    }

    public List getChildren() {
        return new ArrayList<>(children);
    }

    public void add(BrowserItem item, int index) {
        children.add(index, item);
    }

    /**
     * Inserts the item, in the order of the names when sorted, else at the end.
     *
     * @return the inserted item
     */
    public BrowserItem insert(BrowserItem item, boolean sorted) {
        int index = children.size();
        if (sorted) {
            index = 0;
            while (index < children.size()
                    && String.valueOf(children.get(index).getName()).compareToIgnoreCase(
                            String.valueOf(item.getName())) <= 0) {
                index++;
            }
        }
        add(item, index);
        return item;
    }

    /** The child of the same kind and name as the item, which is added (in order) when there is none. */
    public BrowserItem getOrAddChild(BrowserItem item) {
        for (BrowserItem child : children) {
            if (child.getClass() == item.getClass() && String.valueOf(child.getName()).equals(item.getName())) {
                return child;
            }
        }
        return insert(item, true);
    }

    @Override
    public String toString() {
        return name;
    }
}
