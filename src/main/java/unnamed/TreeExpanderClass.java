package unnamed;

/** The widget type of the tree expander part of a tree widget. */
public class TreeExpanderClass extends WidgetClass {
    public static final TreeExpanderClass INSTANCE = new TreeExpanderClass();

    private TreeExpanderClass() {
        super("tree_expander");
    }
}
