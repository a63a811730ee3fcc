package unnamed;

import java.util.List;

/**
 * A parameter whose value is one item of a list (the items of an enumeration, e.g. a filter type): its value is the
 * index of the item.
 */
public class IndexedAtom extends DeviceParameter {
    private final Items mItems;

    public IndexedAtom(String id, String name, EnumItemContainer items, int defaultIndex) {
        super(id, name, 0, items.getItems().size() - 1, defaultIndex);
        mItems = new Items(items);
    }

    /** The value as it is listened to: the index of the current item. */
    public ObservableValue getParameterValue() {
        return this;
    }

    /** The index of the current item, as it is listened to. */
    public ObservableValue getIndex() {
        return getParameterValue();
    }

    public Items getItemList() {
        return mItems;
    }

    public EflListener getCurrentItem() {
        return mItems.getItems().get((int) getCurrentValue());
    }

    public void setItem(EflListener item) {
        final int index = mItems.getItems().indexOf(item);
        assert Assertions.check(index >= 0);
        setValue(index);
    }

    /** Sets the nearest index, kept in the list. */
    @Override
    public void setValue(double value) {
        super.setValue(Math.round(value));
    }

    /** The items of an indexed atom, spread evenly over 0..1 for controllers. */
    public static final class Items implements EnumItemContainer {
        private final EnumItemContainer mItems;

        Items(EnumItemContainer items) {
            mItems = items;
        }

        @Override
        public List<EflListener> getItems() {
            return mItems.getItems();
        }

        @Override
        public String getLabel() {
            return mItems.getLabel();
        }

        public double indexToNormalized(int index) {
            return (double) index / (getItems().size() - 1);
        }

        public int normalizedToIndex(double normalized) {
            return (int) Math.round(normalized * (getItems().size() - 1));
        }
    }
}
