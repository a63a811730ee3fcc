/*
 * Keeps a column of widgets in step with a package collection: setting the factory or the
 * collection, or a change event from the collection, removes all children and adds one widget per
 * item in order.
 */
package unnamed;

import java.util.function.Function;

/** A column of components made by a factory, one per item of a package collection, remade when it changes. */
public class ListPanel extends UiComponent {
    private int spacing;
    private Function<Object, Widget> itemFactory;
    private PackageCollection items;
    private final Listener onItemsChanged = event -> rebuild();

    protected ListPanel() {
    }

    public static ListPanel create() {
        return new ListPanel();
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setItemFactory(Function<Object, Widget> itemFactory) {
        this.itemFactory = itemFactory;
        rebuild();
    }

    public void setItems(PackageCollection items) {
        // The listener is taken off the old collection first so a replaced collection no longer
        // triggers rebuilds.
        if (this.items != null) {
            this.items.removeListener(onItemsChanged);
        }
        this.items = items;
        // items must not be null here, since addListener is called on it directly.
        items.addListener(onItemsChanged);
        rebuild();
    }

    private void rebuild() {
        removeAll();
        // Until both the factory and the collection are set, rebuild leaves the panel empty.
        if (items != null && itemFactory != null) {
            for (Object item : items.getItems()) {
                add(itemFactory.apply(item));
            }
        }
    }
}
