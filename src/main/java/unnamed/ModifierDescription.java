/*
 * Collects, in the order added, the entries that tell what each modifier key does in one
 * interaction context, and compares two descriptions by that context and their entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Tells the user what each modifier key does in an interaction: one entry per key, marked while it is active. */
public class ModifierDescription {
    private final InteractionContext context;
    private final List<Entry> entries = new ArrayList<>();

    public ModifierDescription(InteractionContext context) {
        this.context = context;
    }

    public InteractionContext getContext() {
        return context;
    }

    /**
     * Duplicates are allowed, so the same entry added twice is kept twice.
     */
    public void addEntry(String text, ModifierKeys keys, boolean active) {
        entries.add(new Entry(text, keys, active));
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntry(int index) {
        return entries.get(index);
    }

    @Override
    public boolean equals(Object other) {
        // The context must be the same object, while entries are compared by value and in order;
        // hashCode stays consistent because identical contexts hash alike.
        return other instanceof ModifierDescription && ((ModifierDescription) other).context == context
                && ((ModifierDescription) other).entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(context, entries);
    }

    @Override
    public String toString() {
        return "ModifierDescription" + entries;
    }

    /** What a modifier key does. */
    public static final class Entry {
        private final String text;
        private final ModifierKeys keys;
        private final boolean active;

        /**
         * Package-private, so code outside the package gets entries only through addEntry.
         */
        Entry(String text, ModifierKeys keys, boolean active) {
            this.text = text;
            this.keys = keys;
            this.active = active;
        }

        public String getText() {
            return text;
        }

        public ModifierKeys getKeys() {
            return keys;
        }

        public boolean isActive() {
            return active;
        }

        @Override
        public boolean equals(Object other) {
            // Text and keys may be null; Objects.equals treats two nulls as equal.
            return other instanceof Entry && Objects.equals(((Entry) other).text, text)
                    && Objects.equals(((Entry) other).keys, keys) && ((Entry) other).active == active;
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, keys, active);
        }

        @Override
        public String toString() {
            // Shows the keys, a colon and the text, with " (active)" appended only when the entry
            // is active.
            return keys + ": " + text + (active ? " (active)" : "");
        }
    }
}
