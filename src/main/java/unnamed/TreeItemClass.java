package unnamed;

/** The widget type of the tree item part of a tree widget. */
public class TreeItemClass extends WidgetClass {
    public static final TreeItemClass INSTANCE = new TreeItemClass();

    private TreeItemClass() {
        super("tree_item");
    }
}
