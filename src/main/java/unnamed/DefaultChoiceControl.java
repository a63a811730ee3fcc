/*
 * Keeps a plain label string and an observable choice that starts as null, so nothing is chosen
 * until a value is set.
 */
package unnamed;

/** The program's choice control: its label and the item chosen. */
public class DefaultChoiceControl implements ChoiceControl {
    private final ObservableSetting<Object> choice = new ObservableSetting<>(null);
    private String label = "";

    public static DefaultChoiceControl create() {
        return new DefaultChoiceControl();
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public SettableValue choiceValue() {
        return choice;
    }
}
