package unnamed;

import java.util.Comparator;

/** Orders list items of one kind: accepts tells whether the items can be compared by this comparator. */
public interface ItemComparatorFilter extends Comparator<Object> {
    boolean accepts(ListItem item);

    @Override
    int compare(Object o1, Object o2);
}
