package unnamed;

/** The widget type of the tree widget part of a tree widget. */
public class TreeWidgetClass extends WidgetClass {
    public static final TreeWidgetClass INSTANCE = new TreeWidgetClass();

    private TreeWidgetClass() {
        super("tree_widget");
    }
}
