package unnamed;

/** The widget type of the tree indent part of a tree widget. */
public class TreeIndentClass extends WidgetClass {
    public static final TreeIndentClass INSTANCE = new TreeIndentClass();

    private TreeIndentClass() {
        super("tree_indent");
    }
}
