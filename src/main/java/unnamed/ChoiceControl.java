package unnamed;

/** A control that chooses one of a list of items (a pop-up menu, a row of buttons), with a label. */
public interface ChoiceControl {
    void setLabel(String label);

    /** The chosen item. */
    SettableValue choiceValue();
}
