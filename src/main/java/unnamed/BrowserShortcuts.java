package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The keys of the browser popup's actions: arrows step through the results, Escape closes, Backspace goes back. A
 * popup registers the keys of the actions it has bound; its context menu lists the stepping actions with their keys.
 */
public final class BrowserShortcuts {
    private static final Map<BindingKey, String> KEYS = new LinkedHashMap<>();

    static {
        KEYS.put(BrowserPanel.NEXT_ITEM, "Down");
        KEYS.put(BrowserPanel.PREVIOUS_ITEM, "Up");
        KEYS.put(BrowserActions.CLOSE, "Escape");
        KEYS.put(BrowserPanel.BACK, "Backspace");
    }

    private BrowserShortcuts() {
    }

    /** The key of the action, or null. */
    public static String keyOf(BindingKey action) {
        return KEYS.get(action);
    }

    /** Gives the widget's bound actions their keys. */
    public static void register(BrowserWidgetBase widget) {
        for (final Map.Entry<BindingKey, String> entry : KEYS.entrySet()) {
            if (widget.hasAction(entry.getKey())) {
                widget.bindKey(entry.getValue(), entry.getKey());
            }
        }
    }

    /** Adds the host's stepping actions, with their keys, to the menu. */
    public static void handleFocus(ParameterHost host, FocusListener menu) {
        menu.addIconItem("stepper_arrow_up.svg", "Select Previous Item", keyOf(BrowserPanel.PREVIOUS_ITEM),
                host::getPrevious);
        menu.addIconItem("stepper_arrow_down.svg", "Select Next Item", keyOf(BrowserPanel.NEXT_ITEM), host::getNext);
    }
}
