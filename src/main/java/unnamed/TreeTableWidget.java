package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A tree whose rows show columns, with a selection of its nodes ({@link TreeNode}) that listeners follow. */
public class TreeTableWidget extends Panel {
    private final List<TreeColumn> columns = new ArrayList<>();
    private final SelectionModel selectionModel = new SelectionModel();
    private boolean multiSelect;
    private boolean showExpanders;
    private BackgroundStyle backgroundPaint;
    private TrackTreeChildren childProvider;

    protected TreeTableWidget() {
    }

    public static TreeTableWidget create() {
        return new TreeTableWidget();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setShowExpanders(boolean showExpanders) {
        this.showExpanders = showExpanders;
    }

    public boolean isShowExpanders() {
        return showExpanders;
    }

    public void setBackgroundPaint(BackgroundStyle backgroundPaint) {
        this.backgroundPaint = backgroundPaint;
    }

    public void addColumn(TreeColumn column) {
        columns.add(column);
    }

    public List<TreeColumn> getColumns() {
        return columns;
    }

    public void setChildProvider(TrackTreeChildren childProvider) {
        this.childProvider = childProvider;
    }

    /** The items of the top rows. */
    public List<?> getRootItems() {
        return childProvider == null ? new ArrayList<>() : childProvider.getChildren(null);
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    /** The user clicked a node: it becomes the selection, or with multiple selection it is added or taken away. */
    public void click(TreeNode node, boolean extend) {
        if (extend && multiSelect) {
            if (selectionModel.items.getValue().contains(node)) {
                selectionModel.removeSelection(node);
            } else {
                selectionModel.addSelection(node);
            }
        } else {
            selectionModel.clear();
            selectionModel.addSelection(node);
        }
    }

    /** The selected nodes. */
    public final class SelectionModel {
        private final SelectedItems items = new SelectedItems();

        public SelectedItems getSelectedItems() {
            return items;
        }

        /** Adds the node to the selection (a node selected already stays once). */
        public void addSelection(Object node) {
            if (!items.list.contains(node)) {
                items.list.add(node);
                items.inserted(items.list.size() - 1);
            }
        }

        public void removeSelection(Object node) {
            final int index = items.list.indexOf(node);
            if (index >= 0) {
                items.aboutToRemove(index, 1);
                items.list.remove(index);
            }
        }

        public void clear() {
            if (!items.list.isEmpty()) {
                items.aboutToRemove(0, items.list.size());
                items.list.clear();
            }
        }
    }

    /** The selected nodes as a row of items whose changes listeners hear. */
    public static final class SelectedItems implements BankItemTarget {
        private final List<Object> list = new ArrayList<>();
        private final List<ListChangeListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public Object get(int index) {
            return list.get(index);
        }

        /** The selected nodes, in the order they were selected. */
        public List<Object> getValue() {
            return new ArrayList<>(list);
        }

        public void addListener(ListChangeListener listener) {
            listeners.add(listener);
            listener.addedAsListenerTo(this);
        }

        public void removeListener(ListChangeListener listener) {
            if (listeners.remove(listener)) {
                listener.aboutToRemoveAsListenerFrom(this);
            }
        }

        private void inserted(int index) {
            for (ListChangeListener listener : listeners) {
                listener.insertedItems(this, index, 1);
            }
        }

        private void aboutToRemove(int index, int count) {
            for (ListChangeListener listener : listeners) {
                listener.aboutToRemoveItems(this, index, count);
            }
        }
    }
}
