package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A tree whose rows show columns, with a selection of its nodes ({@link TreeNode}) that listeners follow. */
public class TreeTableWidget extends Panel {
    /** The height of a row, and how far a row is indented below its parent's. */
    private static final int ROW_HEIGHT = 22;
    private static final int INDENT = 14;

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

    /**
     * The rows the tree shows, top to bottom: each top item as a node under the node of the root group, and after
     * an item the nodes of its children.
     */
    public List<TreeNode> getRows() {
        final List<TreeNode> rows = new ArrayList<>();
        if (childProvider != null) {
            addRows(new TreeNode(childProvider.getRoot()), null, rows);
        }
        return rows;
    }

    private void addRows(TreeNode parent, Object item, List<TreeNode> rows) {
        for (Object child : childProvider.getChildren(item)) {
            final TreeNode node = new TreeNode(parent, child);
            rows.add(node);
            addRows(node, child, rows);
        }
    }

    /** The tree asks for the height of its rows and the width of its longest text. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        final List<TreeNode> rows = getRows();
        if (!orientation.isHorizontal()) {
            return (long) ROW_HEIGHT * rows.size();
        }
        long width = 0;
        for (TreeNode row : rows) {
            for (TreeColumn column : columns) {
                width = Math.max(width, 40L + 8L * column.getText(row.getValue()).length());
            }
        }
        return width;
    }

    /**
     * Paints the rows: a selected row on the theme's focus color, each column's cell (indented by the row's depth,
     * after the room of an expander where the tree shows them) by the column's cell renderer.
     */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        final List<TreeNode> rows = getRows();
        for (int i = 0; i < rows.size(); i++) {
            final TreeNode row = rows.get(i);
            if (selectionModel.items.list.contains(row)) {
                graphics.setColor(((Fill) getContext().getTheme().getColors().focus()).getStyle().getColor()
                        .withAlpha(0.4f));
                graphics.fillRoundedRectangle(0, i * ROW_HEIGHT, getWidth(), ROW_HEIGHT, 3.0);
            }
            int depth = showExpanders ? 1 : 0;
            for (TreeNode parent = row.getParent().getParent(); parent != null; parent = parent.getParent()) {
                depth++;
            }
            for (int c = 0; c < columns.size(); c++) {
                final TreeColumn column = columns.get(c);
                final Object item = row.getValue();
                final double x = c * getWidth() / columns.size() + (c == 0 ? depth * INDENT : 0);
                column.getCellRenderer().paint(graphics, column.getText(item), column.getColor(item), x, i * ROW_HEIGHT,
                        ROW_HEIGHT);
            }
        }
    }

    /** A press on a row clicks its node: with multiple selection it is added to the selection or taken away. */
    @Override
    public boolean mousePressed(double x, double y) {
        final List<TreeNode> rows = getRows();
        final int index = (int) (y / ROW_HEIGHT);
        if (y < 0 || index >= rows.size()) {
            return false;
        }
        click(rows.get(index), true);
        refresh();
        return true;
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
