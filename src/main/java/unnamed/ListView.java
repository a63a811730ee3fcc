package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.ramona.core.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A list of items one below the other, each shown by the widget its item factory makes; with no items it shows its
 * empty view. Its rows (or its selection of entries) are bound to a value holding the list of items, and follow it.
 */
public class ListView extends LinearLayout {
    private final List<Object> items = new ArrayList<>();
    private Function<Object, Widget> itemFactory = item -> Label.createText(String.valueOf(item));
    private Widget emptyView;

    public static ListView create() {
        final ListView list = new ListView();
        list.initOrientation(Orientation.VERTICAL);
        list.finishInitialization();
        return list;
    }

    protected ListView() {
    }

    public void setItemFactory(Function<Object, Widget> itemFactory) {
        this.itemFactory = itemFactory;
        rebuild();
    }

    public void setEmptyView(Widget emptyView) {
        this.emptyView = emptyView;
        rebuild();
    }

    public List<Object> getItems() {
        return new ArrayList<>(items);
    }

    /** Shows the items, each by the widget the item factory makes. */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        rebuild();
    }

    /** The rows as a property: bound to a value holding a list, the list shows its items as they change. */
    public Property getRow() {
        return source -> ObservableSetting.follow(source, value -> setItems((List<?>) value));
    }

    /** The entries as a property, as {@link #getRow()}: the list shows the selection the value holds. */
    public Property getSelection() {
        return getRow();
    }

    private void rebuild() {
        for (final Object widget : new ArrayList<Object>(getWidgets())) {
            removeWidget((Widget) widget);
        }
        if (items.isEmpty()) {
            if (emptyView != null) {
                addWidget(emptyView);
            }
            return;
        }
        for (final Object item : items) {
            addWidget(itemFactory.apply(item));
        }
    }
}
