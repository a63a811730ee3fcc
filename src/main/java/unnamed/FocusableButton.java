package unnamed;

/** A button that can take the keyboard focus (the steppers' buttons of a browser: the focus starts there). */
public class FocusableButton extends IconButton implements FocusSelection {
    protected FocusableButton() {
    }

    public static FocusableButton create() {
        return new FocusableButton();
    }
}
