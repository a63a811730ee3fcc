package unnamed;

/** The widget type of the tree header part of a tree widget. */
public class TreeHeaderClass extends WidgetClass {
    public static final TreeHeaderClass INSTANCE = new TreeHeaderClass();

    private TreeHeaderClass() {
        super("tree_header");
    }
}
