package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A bank target holding a fixed list of items. */
public class ItemTargetList implements BankItemTarget {
    private final List items;

    public ItemTargetList(final List items) {
        this.items = new ArrayList(items);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(final int index) {
        return items.get(index);
    }
}
