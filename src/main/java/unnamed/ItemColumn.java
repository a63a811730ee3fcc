package unnamed;

/** A column of the browser that shows a section of library items (categories, tags, creators ...): the section's entries. */
public class ItemColumn extends SectionColumn<ItemSection> {

    public static ItemColumn create(ItemSection section) {
        return new ItemColumn(section);
    }

    protected ItemColumn(ItemSection section) {
        super(section);
    }
}
