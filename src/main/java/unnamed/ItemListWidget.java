package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A widget that shows a list of items, one child widget per item made by its item factory (an item the factory
 * makes no widget for is left out). Changing the list of items makes the children anew.
 */
public class ItemListWidget extends BaseNode {
    private final List<Object> items = new ItemList();
    private Function<Object, Widget> itemFactory = item -> null;

    protected ItemListWidget() {
    }

    public static ItemListWidget create() {
        return new ItemListWidget();
    }

    public void setItemFactory(Function<Object, Widget> itemFactory) {
        assert Assertions.check(itemFactory != null);
        this.itemFactory = itemFactory;
        rebuild();
    }

    /** The items shown; changes to the list are shown. */
    public List<Object> getItems() {
        return items;
    }

    private void rebuild() {
        final List<Widget> children = getChildren();
        for (final Widget child : new ArrayList<>(children)) {
            child.dispose();
        }
        children.clear();
        for (final Object item : items) {
            final Widget widget = itemFactory.apply(item);
            if (widget != null) {
                addChild(widget);
            }
        }
        refresh();
    }

    private final class ItemList extends AbstractList<Object> {
        private final List<Object> list = new ArrayList<>();

        @Override
        public Object get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public void add(int index, Object element) {
            list.add(index, element);
            rebuild();
        }

        @Override
        public Object set(int index, Object element) {
            final Object old = list.set(index, element);
            rebuild();
            return old;
        }

        @Override
        public Object remove(int index) {
            final Object old = list.remove(index);
            rebuild();
            return old;
        }
    }
}
