package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of a list of model items of one class: the items it starts with, its default item, the key it is
 * stored under and whether it is stored at all.
 *
 * @param <T> The class of the items.
 */
public abstract class ModelListType<T> extends Host {
    /** The items a list starts with when its type gives none. */
    public static final List DEFAULT_ITEMS = Collections.EMPTY_LIST;

    private final List<T> items = new ArrayList<>();

    protected ModelListType(final String name, final int id) {
        super(name, id);
    }

    /** Sub types load their items here. */
    public void initDefaults() {
    }

    /** Sub types set themselves up after their items are loaded. */
    public void configure() {
    }

    protected void loadItems(final List<? extends T> items) {
        this.items.addAll(items);
    }

    /** Forgets the loaded items; they are loaded again when asked for. */
    public void reset() {
        items.clear();
    }

    public List<T> getItems() {
        if (items.isEmpty()) {
            initDefaults();
        }
        return Collections.unmodifiableList(items);
    }

    /** Whether lists of this type are stored with the document. */
    public boolean isPersistent() {
        return false;
    }

    public abstract T getDefaultModel();

    public boolean isHidden() {
        return false;
    }

    public abstract String getKeyName();

    protected abstract T createModel();

    public abstract Class<T> getModelClass();

    @Override
    public Class getJavaClass() {
        return getModelClass();
    }
}
