package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Steps through the results of a browser: the previous and next buttons move the chosen result, the insert button
 * hands the chosen one to its listeners as a {@link FocusEvent} whose value is the {@link Item}.
 */
public class Stepper {
    private final Supplier<List<Item>> results;
    private final IconButton previousButton = FocusableButton.create();
    private final IconButton nextButton = FocusableButton.create();
    private final InsertButton insertButton = new InsertButton();
    private int index;

    public Stepper(Supplier<List<Item>> results) {
        this.results = results;
        previousButton.setIcon("browser/previous.svg");
        previousButton.setAction(this::previous);
        nextButton.setIcon("browser/next.svg");
        nextButton.setAction(this::next);
        insertButton.setIcon("browser/insert.svg");
        insertButton.setAction(this::insert);
    }

    public IconButton getPreviousButton() {
        return previousButton;
    }

    public IconButton getNextButton() {
        return nextButton;
    }

    public InsertButton getInsertButton() {
        return insertButton;
    }

    /** The chosen result, or null when there are none. */
    public Item getCurrentItem() {
        List<Item> items = results.get();
        if (items.isEmpty()) {
            return null;
        }
        index = Math.max(0, Math.min(index, items.size() - 1));
        return items.get(index);
    }

    public void next() {
        int size = results.get().size();
        if (index < size - 1) {
            index++;
        }
    }

    public void previous() {
        if (index > 0) {
            index--;
        }
    }

    public void insert() {
        Item item = getCurrentItem();
        if (item != null) {
            FocusEvent event = FocusEvent.create("insert", null);
            event.setValue(item);
            insertButton.fire(event);
        }
    }

    /** The button that inserts the chosen result. */
    public static class InsertButton extends IconButton {
        private final List<Listener2> listeners = new ArrayList<>();

        public void addListener(Listener2 listener) {
            listeners.add(listener);
        }

        public void removeListener(Listener2 listener) {
            listeners.remove(listener);
        }

        void fire(FocusEvent event) {
            for (Listener2 listener : new ArrayList<>(listeners)) {
                listener.eventOccurred(event);
            }
        }
    }
}
