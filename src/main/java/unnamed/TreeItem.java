package unnamed;

/** An item shown in a tree widget. */
public interface TreeItem {
}
