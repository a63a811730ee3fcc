package unnamed;

/** Gives the label an entry is shown with. */
public interface LabelProvider {
    StringValueTarget getLabel(Object entry);
}
