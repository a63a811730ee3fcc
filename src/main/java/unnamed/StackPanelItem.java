package unnamed;

/** An item of a stack panel (a device panel holding its items one above the other). */
public class StackPanelItem extends ModelObject {
    /**
     * The item adds no state of its own to ModelObject.
     */
    public StackPanelItem() {
    }
}
