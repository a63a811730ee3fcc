package unnamed;

/** The widget type of the tree cell part of a tree widget. */
public class TreeCellClass extends WidgetClass {
    public static final TreeCellClass INSTANCE = new TreeCellClass();

    private TreeCellClass() {
        super("tree_cell");
    }
}
