package unnamed;

/** An object of the model shown in lists that sort their items. */
public abstract class SortableItem extends ModelObject implements ListItem, BrowserMatch {
    protected SortableItem() {
    }

    /** The library entry the item comes from; its rank orders the item among those of other entries. */
    public abstract SortKey getSortKey();
}
