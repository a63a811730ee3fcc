package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A scrolling list of rows that are made when they are needed: the provider makes the widget of an item, and the
 * size is the number of rows the list scrolls through.
 */
public class ScrollingSelection extends Panel {
    private Function<Object, Widget> provider;
    private int size;
    private final Map<Object, Widget> rows = new HashMap<>();
    private final List<Object> items = new ArrayList<>();

    protected ScrollingSelection() {
    }

    public static ScrollingSelection create() {
        return new ScrollingSelection();
    }

    public void setProvider(Function<Object, Widget> provider) {
        this.provider = provider;
        rows.clear();
    }

    public int getSize() {
        return size;
    }

    /** The number of rows; the scroll range follows it. */
    public void setSize(int size) {
        assert Assertions.check(size >= 0);
        this.size = size;
    }

    /** The items shown, in order. */
    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        setSize(items.size());
    }

    public List<Object> getItems() {
        return items;
    }

    /** The row of the item, made by the provider the first time it is needed. */
    public Widget getRow(Object item) {
        assert Assertions.check(provider != null);
        return rows.computeIfAbsent(item, provider);
    }
}
