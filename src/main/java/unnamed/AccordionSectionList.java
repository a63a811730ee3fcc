package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter sections of the compact browser one above the other, each opened or closed like an accordion. Tab moves
 * the focus on to the widget set as the next focus.
 */
public class AccordionSectionList extends Panel {
    private final LinearLayout layout = LinearLayout.createVertical();
    private final List<AccordionFilterSectionWidget> sections = new ArrayList<>();
    private Widget nextFocus;
    private boolean focusRequested;

    public static AccordionSectionList create() {
        return new AccordionSectionList();
    }

    protected AccordionSectionList() {
        setContent(layout);
    }

    public List<AccordionFilterSectionWidget> getSections() {
        return sections;
    }

    public void addSection(AccordionFilterSectionWidget section) {
        sections.add(section);
        layout.add(section);
    }

    public Widget getNextFocus() {
        return nextFocus;
    }

    public void setNextFocus(Widget next) {
        nextFocus = next;
    }

    /** Asks for the keyboard focus; it goes to the list when the window next hands it out. */
    public void requestFocus() {
        focusRequested = true;
    }

    public boolean isFocusRequested() {
        return focusRequested;
    }
}
