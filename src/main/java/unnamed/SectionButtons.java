package unnamed;

/**
 * A button of the side column of a settings page that picks a section: its text, whether its section is the one
 * shown, and what pressing it does.
 */
public class SectionButtons extends UiComponent {
    private final String text;
    private final BooleanValue selected;
    private final Runnable action;

    protected SectionButtons(String text, BooleanValue selected, Runnable action) {
        this.text = text;
        this.selected = selected;
        this.action = action;
    }

    /** A button for the key: the page's text for it when the section is built in, else the key itself (a name). */
    public static SectionButtons create(SettingsPage page, String key, boolean builtIn, BooleanValue selected,
            Runnable action) {
        SectionButtons button = new SectionButtons(builtIn ? Localization.get(key) : key, selected, action);
        button.setContent(TextLabel.create(button.text));
        return button;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected.getBoolValue();
    }

    public void press() {
        if (isEnabled()) {
            action.run();
        }
    }

    @Override
    public boolean mousePressed(double x, double y) {
        press();
        return true;
    }
}
