package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs, one per column of the expanded column browser: each shows an icon, and the selected one shows its widget.
 */
public class SelectionState extends Panel {
    private final List<SelectableItem> items = new ArrayList<>();
    private final State state = new State();

    public static SelectionState create() {
        return new SelectionState();
    }

    protected SelectionState() {
    }

    /** Adds a tab with the icon that shows the widget. */
    public SelectableItem create(IconRef icon, Widget widget) {
        SelectableItem item = new SelectableItem(icon, widget);
        items.add(item);
        return item;
    }

    public List<SelectableItem> getItems() {
        return items;
    }

    public State getState() {
        return state;
    }

    /** Selects no tab. */
    public void clearState() {
        state.select(-1);
    }

    /** Which tab is selected. */
    public class State {
        private int selectedIndex = -1;

        public void select(SelectableItem item) {
            select(items.indexOf(item));
        }

        public void select(int index) {
            selectedIndex = index >= 0 && index < items.size() ? index : -1;
            setContent(selectedIndex >= 0 ? items.get(selectedIndex).getWidget() : null);
            if (selectedIndex >= 0 && items.get(selectedIndex).getWidget() instanceof SectionColumn) {
                // the next column browser opens on the column shown last
                ColumnFocus.setCurrentColumn(((SectionColumn) items.get(selectedIndex).getWidget()).getColumn());
            }
        }

        public SelectableItem getSelected() {
            return selectedIndex >= 0 ? items.get(selectedIndex) : null;
        }
    }
}
