package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of the browser that shows a section: it lists the section's entries, and choosing one of them sets the
 * column's value (the filter of the column narrows the results to it).
 */
public abstract class SectionColumn<S extends Section> extends Panel implements Animated {
    private final S section;

    protected SectionColumn(S section) {
        this.section = section;
        if (section instanceof SectionSource) {
            // the column shows the section's entries as a list; an entry selected there is chosen in the column
            SectionPanel list = SectionPanel.create((SectionSource) section);
            list.getFirstControl().getSelection().addListener(
                    event -> choose(list.getFirstControl().getSelection().getCurrentValue()));
            setContent(list);
        }
    }

    public S getSection() {
        return section;
    }

    /** The column of the browsing session the view shows. */
    public ColumnData getColumn() {
        return (ColumnData) section;
    }

    /** The entries the column lists: those of the section when it has any. */
    public List getEntries() {
        return section instanceof SectionSource ? new ArrayList(((SectionSource) section).getEntries()) : new ArrayList();
    }

    /** Chooses the entry (null for none), as a click on it does: the column's value source takes it. */
    public void choose(Object entry) {
        assert Assertions.check(entry == null || getEntries().contains(entry));
        getColumn().getValueSource().setCurrentValue(entry);
    }

    /** Hides the column (a column browser starts a column hidden when its filter section is not shown). */
    @Override
    public void start() {
        setVisible(false);
    }
}
