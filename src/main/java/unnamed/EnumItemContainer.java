package unnamed;

import java.util.List;

/** A labelled list of the items an enumeration value can take. */
public interface EnumItemContainer {
    List<EflListener> getItems();

    String getLabel();
}
