package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A context menu being filled by a {@link MenuPopulator}: items with their actions, and rows of key actions. */
public class MenuBuilder extends FocusListener {
    public MenuBuilder(Object owner) {
        super(owner);
    }

    public Entry add(String text, Runnable action) {
        return addItem(text, action);
    }

    /** An item that is chosen only while the condition holds (the menu shows it disabled otherwise). */
    public Entry add(String text, BooleanSupplier enabled, Runnable action) {
        final Entry entry = new Entry(Kind.ITEM, text, () -> {
            if (enabled.getAsBoolean()) {
                action.run();
            }
        }, enabled);
        addItems(java.util.Collections.singletonList(entry));
        return entry;
    }

    /** A row with an entry for each child, which runs the child's action. */
    public void add(FocusChild... children) {
        newRow();
        final List<Entry> entries = new ArrayList<>();
        for (final FocusChild child : children) {
            final Runnable action = child instanceof ActionChild ? ((ActionChild) child)::run : null;
            entries.add(new Entry(Kind.ACTION, child.key().getName(), action, child.key()));
        }
        addItems(entries);
    }
}
