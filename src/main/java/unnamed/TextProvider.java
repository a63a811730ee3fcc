package unnamed;

/** Gives the text a column shows for an item. */
public interface TextProvider {
    LabelSource getText(Object item);
}
