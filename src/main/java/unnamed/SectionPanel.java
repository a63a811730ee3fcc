package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A filter section of the browser as two lists: the first lists the section's entries, the second the entries of the
 * one chosen in the first when that is a section itself. Each list's selection tells its listeners when the chosen
 * entry changes.
 */
public class SectionPanel extends Panel {
    private final SectionSource source;
    private final Control firstControl;
    private final Control secondControl;

    public static SectionPanel create(SectionSource source) {
        return new SectionPanel(source);
    }

    protected SectionPanel(SectionSource source) {
        this.source = source;
        this.firstControl = new Control(source::getEntries);
        this.secondControl = new Control(() -> {
            Object chosen = firstControl.getSelection().getCurrentValue();
            return chosen instanceof SectionSource ? ((SectionSource) chosen).getEntries() : Collections.emptyList();
        });
        firstControl.getSelection().addListener(event -> secondControl.getSelection().select(null));
        setContent(list);
        if (source instanceof FilterSource) {
            ((FilterSource) source).getTarget().addListener(resultsListener);
        }
    }

    /** The entries of a section of a browsing session change with its results: the list is painted again. */
    private final Listener resultsListener = event -> refresh();

    @Override
    public void dispose() {
        if (source instanceof FilterSource) {
            ((FilterSource) source).getTarget().removeListener(resultsListener);
        }
        super.dispose();
    }

    private final LinearLayout list = LinearLayout.createVertical();
    private List<String> shown = new ArrayList<>();

    /** The names of the first list's entries, one line each (the second list's follow, indented). */
    public List<String> getLines() {
        List<String> lines = new ArrayList<>();
        for (Object entry : firstControl.getEntries()) {
            lines.add(nameOf(entry));
        }
        for (Object entry : secondControl.getEntries()) {
            lines.add("  " + nameOf(entry));
        }
        return lines;
    }

    private static String nameOf(Object entry) {
        return entry instanceof Item ? ((Item) entry).getName()
                : entry instanceof java.io.File ? ((java.io.File) entry).getName() : String.valueOf(entry);
    }

    /** Makes the lines again when the entries changed. */
    private void refreshLines() {
        List<String> lines = getLines();
        if (!lines.equals(shown)) {
            for (Object line : new ArrayList<>(list.getWidgets())) {
                list.removeWidget((Widget) line);
            }
            for (String line : lines) {
                list.add(TextLabel.create(line));
            }
            shown = lines;
        }
    }

    /** The panel is as long as its entries are now. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        refreshLines();
        return super.getPreferredLength(orientation);
    }

    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        refreshLines();
        super.render(graphics);
    }

    public SectionSource getSource() {
        return source;
    }

    public Control getFirstControl() {
        return firstControl;
    }

    public Control getSecondControl() {
        return secondControl;
    }

    /** A list of entries with the entry chosen in it. */
    public static class Control {
        private final java.util.function.Supplier<List> entries;
        private final Selection selection = new Selection();

        Control(java.util.function.Supplier<List> entries) {
            this.entries = entries;
        }

        public List getEntries() {
            return new ArrayList(entries.get());
        }

        public Selection getSelection() {
            return selection;
        }

        /** Chooses the entry at the index of the list. */
        public void choose(int index) {
            selection.select(getEntries().get(index));
        }
    }

    /** The chosen entry of a list; it is the source of the change events it fires. */
    public static class Selection extends ObservableValueBase implements ValueSource {
        private Object current;

        public Object getCurrentValue() {
            return current;
        }

        public void select(Object value) {
            Object old = current;
            if (old != value) {
                current = value;
                fireValueChanged(this, value, old);
            }
        }
    }
}
