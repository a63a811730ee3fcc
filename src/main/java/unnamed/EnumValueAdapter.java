package unnamed;

/**
 * A preference that holds the key of one of a list's items, seen as the item itself: reading gives the item whose key
 * the preference holds (null for none), setting an item (or a key of the list) stores its key.
 */
public class EnumValueAdapter implements SettableValue {
    private final SettableValue preference;
    private final EnumItemContainer items;

    public EnumValueAdapter(final SettableValue preference, final EnumItemContainer items) {
        this.preference = preference;
        this.items = items;
    }

    private EflListener itemOf(final Object key) {
        for (final EflListener item : items.getItems()) {
            if (item == key || item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public Object getValue() {
        return itemOf(preference.getValue());
    }

    @Override
    public Object getCurrentValue() {
        return getValue();
    }

    @Override
    public void setCurrentValue(final Object value) {
        final EflListener item = itemOf(value);
        if (item == null) {
            throw new IllegalArgumentException(value + " is not an item of " + items.getLabel());
        }
        preference.setCurrentValue(item.getKey());
    }

    @Override
    public boolean isSettable() {
        return preference.isSettable();
    }

    @Override
    public void addListener(final Listener listener) {
        preference.addListener(listener);
    }

    @Override
    public void removeListener(final Listener listener) {
        preference.removeListener(listener);
    }
}
