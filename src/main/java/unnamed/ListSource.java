package unnamed;

import java.util.List;

/** A filter that chooses several items. */
public interface ListSource extends FilterSource {
    List getItems();
}
