package unnamed;

/** An object of the model shown in lists that sort their items. */
public abstract class SortableItem extends ModelObject implements ListItem {
    protected SortableItem() {
    }
}
