package unnamed;

/** The first section of a compact browser: shown open by default, with a panel of its entries. */
public interface RootFilterSection extends FilterSection, SectionSource {
}
