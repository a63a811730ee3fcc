package unnamed;

import java.util.List;

/** What a section panel lists: the entries of a section. */
public interface SectionSource {
    List getEntries();
}
