package unnamed;

/** The widget type of the tree row part of a tree widget. */
public class TreeRowClass extends WidgetClass {
    public static final TreeRowClass INSTANCE = new TreeRowClass();

    private TreeRowClass() {
        super("tree_row");
    }
}
