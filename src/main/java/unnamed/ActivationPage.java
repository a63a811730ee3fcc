package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page of the {@link ActivationPanel}: its title, texts and buttons, one below the other. Each button runs the
 * action of its name, which the panel sets; some actions are run by the panel's refresh instead of a button.
 */
public abstract class ActivationPage extends Panel {
    private final String titleKey;
    private final GridLayout layout = GridLayout.create();
    private final Map<String, IconButton> buttons = new LinkedHashMap<>();
    private final Map<String, Listener> actions = new HashMap<>();

    protected ActivationPage(String titleKey) {
        this.titleKey = titleKey;
        layout.getRows().setSpacing(12);
        setContent(layout);
    }

    public String getTitle() {
        return FocusContext.translate(titleKey);
    }

    public boolean showsBackButton() {
        return false;
    }

    public boolean showsRefreshButton() {
        return false;
    }

    public boolean showsLogoutButton() {
        return false;
    }

    public boolean showsLogo() {
        return true;
    }

    /** The widget the panel shows in its header for this page, or null. */
    public Widget getHeaderWidget() {
        return null;
    }

    /** Called when the panel has shown the page. */
    public void onShown() {
    }

    protected final GridLayout getLayout() {
        return layout;
    }

    protected final TrackNotificationWidget addText(String key) {
        TrackNotificationWidget text = TrackNotificationWidget.create(FocusContext.translate(key));
        layout.add(text);
        return text;
    }

    /** Adds a button that runs the action of the name. */
    protected final IconButton addButton(String name, String labelKey) {
        IconButton button = IconButton.withText(FocusContext.translate(labelKey));
        button.setAction(() -> fire(name));
        buttons.put(name, button);
        layout.add(button);
        return button;
    }

    public IconButton getButton(String name) {
        return buttons.get(name);
    }

    protected final void setAction(String name, Listener action) {
        actions.put(name, action);
    }

    /** Runs the action of the name, with this page as its event. @return whether the page has that action. */
    public final boolean fire(String name) {
        Listener action = actions.get(name);
        if (action == null) {
            return false;
        }
        action.eventOccurred(this);
        return true;
    }

    /** The panel that shows this page, or null while it is shown by none. */
    protected final ActivationPanel getActivationPanel() {
        Widget widget = getParent();
        while (widget instanceof Panel && !(widget instanceof ActivationPanel)) {
            widget = ((Panel) widget).getParent();
        }
        return (ActivationPanel) widget;
    }

    /** Whether the panel is waiting for the licence server; buttons that ask it do nothing meanwhile. */
    protected final boolean isBusy() {
        ActivationPanel panel = getActivationPanel();
        return panel != null && panel.progressState.getValue() != panel.idleState;
    }
}
