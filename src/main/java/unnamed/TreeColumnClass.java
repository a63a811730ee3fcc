package unnamed;

/** The widget type of the tree column part of a tree widget. */
public class TreeColumnClass extends WidgetClass {
    public static final TreeColumnClass INSTANCE = new TreeColumnClass();

    private TreeColumnClass() {
        super("tree_column");
    }
}
