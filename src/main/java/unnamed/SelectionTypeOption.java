package unnamed;

/** What a type of selection allows besides selecting. */
public enum SelectionTypeOption {
   /** The values of the selected items can be edited, in steps or fine steps. */
   VALUE_EDITING
}
