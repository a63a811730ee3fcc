package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A column of the browser that shows a section of library items (categories, tags, creators ...): the section's entries. */
public class ItemColumn extends Panel {
    private final ItemSection section;

    public static ItemColumn create(ItemSection section) {
        return new ItemColumn(section);
    }

    protected ItemColumn(ItemSection section) {
        this.section = section;
    }

    public ItemSection getSection() {
        return section;
    }

    /** The entries the column lists: those of the section when it has any. */
    public List getEntries() {
        return section instanceof SectionSource ? new ArrayList(((SectionSource) section).getEntries()) : new ArrayList();
    }
}
